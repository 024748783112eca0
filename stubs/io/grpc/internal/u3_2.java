// Stand-in for gRPC MessageDeframer: m() takes wire bytes until close().
package io.grpc.internal;

import java.io.ByteArrayOutputStream;

public final class u3_2 {
    public final ByteArrayOutputStream received = new ByteArrayOutputStream();
    public boolean closed;

    public void m(o4_2 buffer) {
        if (closed) {
            throw new IllegalStateException("MessageDeframer is already closed");
        }
        received.write(buffer.data, 0, buffer.data.length);
    }

    public void close() {
        closed = true;
    }
}
