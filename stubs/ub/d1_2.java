// Stand-in for a gRPC LoadBalancer: c() takes a name-resolution error and keeps it for its pickers.
package ub;

import io.grpc.Status;

public class d1_2 {
    public Status resolutionError;

    public void c(Status error) {
        resolutionError = error;
    }
}
