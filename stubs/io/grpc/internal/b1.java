// Stand-in for gRPC a serializing stream-listener holder: p is the listener its queued calls go to.
package io.grpc.internal;

public final class b1 {
    public final ub.i0_2 p;

    public b1(ub.i0_2 listener) {
        this.p = listener;
    }
}
