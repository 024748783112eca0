// Stand-in for a gRPC stream-listener hop: b() hands the closing status to its listener.
package io.grpc.internal;

import io.grpc.Status;

public final class g_2 {
    public final ub.i0_2 listener;

    public g_2(ub.i0_2 listener) {
        this.listener = listener;
    }

    public void b(Status status) {
        listener.r(status);
    }
}
