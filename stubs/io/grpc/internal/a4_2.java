// Stand-in for a library's gRPC object pool: b takes an object, l returns it.
package io.grpc.internal;

public interface a4_2 {
    Object b();

    void l(Object o);
}
