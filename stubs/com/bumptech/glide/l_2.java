// Stand-in for a library's task (kind 6): closes the transport a subchannel kept across an address change.
package com.bumptech.glide;

import app.tasks.DispatchTask;
import io.grpc.Status;
import io.grpc.internal.InternalSubchannel;

public final class l_2 implements Runnable {
    private final int kind;
    private final Object owner;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        InternalSubchannel subchannel = (InternalSubchannel) ((DispatchTask) owner).target;
        subchannel.shutdownDueToUpdateTask = null;
        subchannel.shutdownDueToUpdateTransport.shutdown(
            Status.UNAVAILABLE.withDescription("InternalSubchannel closes transport due to address change"));
        subchannel.shutdownDueToUpdateTransport = null;
    }
}
