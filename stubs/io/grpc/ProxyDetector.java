// Stand-in for gRPC ProxyDetector: the proxy to use for a target, or null.
package io.grpc;

import java.io.IOException;
import java.net.SocketAddress;

public interface ProxyDetector {
    ProxiedSocketAddress proxyFor(SocketAddress target) throws IOException;
}
