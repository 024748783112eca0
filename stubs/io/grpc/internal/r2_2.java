// Stand-in for a library's gRPC long counter: i adds one, value reads it.
package io.grpc.internal;

public interface r2_2 {
    void i();

    long value();
}
