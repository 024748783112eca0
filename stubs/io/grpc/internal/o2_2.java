// Stand-in for gRPC KeepAliveManager.KeepAlivePinger.
package io.grpc.internal;

public interface o2_2 {
    void ping();

    void onPingTimeout();
}
