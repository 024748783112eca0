// Stand-in for gRPC ProxiedSocketAddress: an address reached through a proxy.
package io.grpc;

import java.net.SocketAddress;

public abstract class ProxiedSocketAddress extends SocketAddress {
}
