// Stand-in for gRPC InternalSubchannel's tasks: kind 0 reconnects, kind 2 marks the subchannel terminated.
package io.grpc.internal;

import io.grpc.ConnectivityState;

public final class a2_2 implements Runnable {
    private final InternalSubchannel subchannel;
    private final int kind;

    public a2_2(InternalSubchannel subchannel, int kind) {
        this.subchannel = subchannel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            subchannel.reconnectTask = null;
            InternalSubchannel.a(subchannel, ConnectivityState.CONNECTING);
            InternalSubchannel.b(subchannel);
        } else {
            // Only a flag is set; gRPC also logs and calls onTerminated.
            subchannel.terminated = true;
        }
    }
}
