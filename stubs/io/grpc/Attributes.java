// Stand-in for gRPC Attributes: only the empty set is used.
package io.grpc;

public final class Attributes {
    public static final Attributes EMPTY = new Attributes();
}
