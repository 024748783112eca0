// Stand-in for gRPC DecompressorRegistry: the encodings a call accepts.
package io.grpc;

import java.util.Set;

public final class DecompressorRegistry {
    public final Set<String> encodings;

    public DecompressorRegistry(Set<String> encodings) {
        this.encodings = encodings;
    }
}
