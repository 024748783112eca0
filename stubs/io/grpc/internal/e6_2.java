// Stand-in for a library's gRPC shared resource: creates and closes its instance.
package io.grpc.internal;

public interface e6_2 {
    Object create();

    void close(Object instance);
}
