// Stand-in for gRPC ClientCallImpl: its listener (i) and D(), which closes the call once with a status.
package io.grpc.internal;

import io.grpc.Status;

public final class c3 {
    public final ub.i0_2 i;
    public Status closedStatus;

    public c3(ub.i0_2 listener) {
        this.i = listener;
    }

    public void D(Status status, boolean fromDeadline) {
        if (closedStatus == null) {
            closedStatus = status;
            i.n(status);
        }
    }
}
