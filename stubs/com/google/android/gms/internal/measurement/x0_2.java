// Stand-in for protobuf's CodedInputStream: reads tags, varints and byte runs of the wire format.
package com.google.android.gms.internal.measurement;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public abstract class x0_2 {
    private int lastTag;

    /** The next byte, or -1 at the end. */
    protected abstract int read() throws IOException;

    /**
     * The immutable flag is ignored.
     */
    public static x0_2 e(byte[] bytes, int offset, int length, boolean immutable) {
        return new x0_2() {
            private int position = offset;

            @Override
            protected int read() {
                return position < offset + length ? bytes[position++] & 0xff : -1;
            }
        };
    }

    /** The next tag, or 0 at the end. */
    public int readTag() throws IOException {
        int first = read();
        lastTag = first < 0 ? 0 : (int) readVarint(first);
        if (first >= 0 && lastTag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public long readVarint() throws IOException {
        return readVarint(read());
    }

    private long readVarint(int first) throws IOException {
        long value = 0;
        int next = first;
        for (int shift = 0; shift < 64; shift += 7) {
            if (next < 0) {
                throw truncated();
            }
            value |= (long) (next & 0x7f) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
            next = read();
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    public byte[] readBytes(int length) throws IOException {
        // A negative length throws NegativeArraySizeException here, where protobuf throws
        // InvalidProtocolBufferException.
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int next = read();
            if (next < 0) {
                throw truncated();
            }
            bytes[i] = (byte) next;
        }
        return bytes;
    }

    /** Checks that the last tag read was the given one (0 for a clean end). */
    public void a(int tag) throws InvalidProtocolBufferException {
        if (lastTag != tag) {
            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
        }
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
    }
}
