// Stand-in for protobuf's GeneratedMessageLite: fields kept by number (Long varints, byte[] runs).
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class x_2 extends a_2 {
    public final List<Integer> required;
    public final Map<Integer, Object> fields = new TreeMap<>();

    public x_2(Integer... required) {
        this.required = Arrays.asList(required);
    }

    /** Whether every required field is set. */
    public static boolean h(x_2 message, boolean memoize) {
        // The memoize flag is ignored, so the check runs on every call.
        return message.fields.keySet().containsAll(message.required);
    }

    @Override
    public byte[] b() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> field : fields.entrySet()) {
            boolean varint = field.getValue() instanceof Long;
            writeVarint(out, (long) field.getKey() << 3 | (varint ? 0 : 2));
            if (varint) {
                writeVarint(out, (Long) field.getValue());
            } else {
                byte[] bytes = (byte[]) field.getValue();
                writeVarint(out, bytes.length);
                out.write(bytes, 0, bytes.length);
            }
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
