// Stand-in for gRPC ManagedClientTransport: a transport that can be shut down with a status.
package io.grpc.internal;

import io.grpc.Status;

public interface k1_2 {
    void shutdown(Status status);
}
