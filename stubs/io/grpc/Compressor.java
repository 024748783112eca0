// Stand-in for gRPC Compressor: a named message encoding.
package io.grpc;

public interface Compressor {
    String getMessageEncoding();
}
