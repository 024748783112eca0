// Stand-in for gRPC DelayedStream: r is the real stream the queued calls are applied to.
package io.grpc.internal;

public final class c1_2 {
    public final ClientStream r;

    public c1_2(ClientStream real) {
        this.r = real;
    }
}
