// Stand-in for gRPC ManagedChannelImpl.NameResolverListener: its channel (f) and the helper it was made for (d).
package io.grpc.internal;

public final class a3_2 {
    public final ManagedChannelImpl f;
    public final y2 d;

    public a3_2(ManagedChannelImpl channel, y2 helper) {
        this.f = channel;
        this.d = helper;
    }
}
