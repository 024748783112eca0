// Stand-in for gRPC ConnectionClientTransport: a transport to one address; keeps its shutdown status
// and, once shut down, tells the subchannel that made it that it terminated.
package io.grpc.internal;

import java.net.SocketAddress;

import io.grpc.Status;

public final class c2_2 implements k1_2 {
    public final SocketAddress address;
    public Status shutdownStatus;
    public InternalSubchannel owner;

    public c2_2(SocketAddress address) {
        this.address = address;
    }

    @Override
    public void shutdown(Status status) {
        if (shutdownStatus == null) {
            shutdownStatus = status;
            if (owner != null) {
                owner.transportTerminated(this);
            }
        }
    }
}
