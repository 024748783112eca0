// Stand-in for gRPC DelayedClientCall's listener holder: d is the listener its queued calls go to.
package io.grpc.internal;

public final class v0_2 {
    public final ub.i0_2 d;

    public v0_2(ub.i0_2 listener) {
        this.d = listener;
    }
}
