// Stand-in for a library's gRPC gzip reader: input buffer s[t..u), compressed data p, CRC q, consumed count B.
package io.grpc.internal;

import java.util.ArrayDeque;
import java.util.zip.CRC32;

public class r1_2 {
    public final byte[] s = new byte[512];
    public int t;
    public int u;
    public final Data p = new Data();
    public final CRC32 q = new CRC32();
    public int B;

    // Queued compressed bytes; r counts the readable ones.
    public static class Data {
        private final ArrayDeque<Byte> bytes = new ArrayDeque<>();
        public int r;

        public void add(byte[] data) {
            for (byte b : data) {
                bytes.add(b);
            }
            r += data.length;
        }

        public int readUnsignedByte() {
            if (r == 0) {
                throw new IndexOutOfBoundsException("No readable bytes");
            }
            r--;
            return bytes.poll() & 0xFF;
        }

        public void readBytes(byte[] dest, int offset, int length) {
            if (length > r) {
                throw new IndexOutOfBoundsException("Only " + r + " readable bytes");
            }
            for (int i = 0; i < length; i++) {
                dest[offset + i] = (byte) readUnsignedByte();
            }
        }
    }
}
