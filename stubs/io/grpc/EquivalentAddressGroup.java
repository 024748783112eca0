// Stand-in for gRPC EquivalentAddressGroup: addresses that reach the same server.
package io.grpc;

import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    public final List<SocketAddress> addrs;

    public EquivalentAddressGroup(SocketAddress address) {
        this(Collections.singletonList(address));
    }

    public EquivalentAddressGroup(List<SocketAddress> addrs) {
        // An empty list is accepted here; gRPC rejects it.
        this.addrs = Collections.unmodifiableList(addrs);
    }

    @Override
    public String toString() {
        return "[" + addrs + "]";
    }
}
