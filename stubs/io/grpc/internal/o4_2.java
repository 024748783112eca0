// Stand-in for gRPC ReadableBuffer: bytes read from the wire.
package io.grpc.internal;

public final class o4_2 {
    public final byte[] data;

    public o4_2(byte[] data) {
        this.data = data;
    }
}
