// Stand-in for gRPC ManagedChannelImpl.LbHelperImpl: d is the auto-configured balancer whose b is the delegate.
package io.grpc.internal;

public final class y2 {
    public static final class Balancer {
        public Object b;
    }

    public final Balancer d = new Balancer();
}
