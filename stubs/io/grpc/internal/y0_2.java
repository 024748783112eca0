// Stand-in for gRPC DelayedStream's listener holder: h is the listener its queued calls go to.
package io.grpc.internal;

public final class y0_2 {
    public final ub.i0_2 h;

    public y0_2(ub.i0_2 listener) {
        this.h = listener;
    }
}
