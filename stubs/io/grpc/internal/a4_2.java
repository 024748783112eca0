// Stand-in for an obfuscated gRPC listener.
package io.grpc.internal;

public interface a4_2 {
}
