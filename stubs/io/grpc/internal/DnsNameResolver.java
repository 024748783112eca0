// Stand-in for gRPC DnsNameResolver: looks the host up with InetAddress, keeps a failed lookup as its
// error status, and holds the listener's context.
package io.grpc.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import io.grpc.EquivalentAddressGroup;
import io.grpc.ProxyDetector;
import io.grpc.Status;
import io.grpc.SynchronizationContext;

public final class DnsNameResolver {
    public static final Logger logger = Logger.getLogger(DnsNameResolver.class.getName());
    public final String host;
    public final int port;
    public final SynchronizationContext syncContext;
    public final ProxyDetector proxyDetector;
    public boolean resolving;
    public boolean lastSucceeded;

    public DnsNameResolver(String host, int port, SynchronizationContext syncContext, ProxyDetector proxyDetector) {
        this.host = host;
        this.port = port;
        this.syncContext = syncContext;
        this.proxyDetector = proxyDetector;
    }

    // resolveAddresses: q = error status of a failed lookup, r = address groups, s = service config (none).
    public v9.e_2 D() throws IOException {
        v9.e_2 result = new v9.e_2(0, false);
        InetAddress[] found;
        try {
            found = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            result.q = Status.UNAVAILABLE.withDescription("Unable to resolve host " + host).withCause(e);
            return result;
        }
        List<EquivalentAddressGroup> groups = new ArrayList<>();
        for (InetAddress address : found) {
            groups.add(new EquivalentAddressGroup((SocketAddress) new InetSocketAddress(address, port)));
        }
        result.r = groups;
        return result;
    }
}
