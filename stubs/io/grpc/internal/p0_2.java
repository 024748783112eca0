// Stand-in for gRPC ConnectionClientTransport.
package io.grpc.internal;

public interface p0_2 {
    void ping(n2_2 callback, java.util.concurrent.Executor executor);

    void shutdownNow(ub.q2_2 status);
}
