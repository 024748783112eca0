// Stand-in for gRPC ConnectivityStateInfo: a state and the status that led to it.
package io.grpc;

public final class ConnectivityStateInfo {
    public final ConnectivityState state;
    public final Status status;

    public ConnectivityStateInfo(ConnectivityState state, Status status) {
        this.state = state;
        this.status = status;
    }
}
