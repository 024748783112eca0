// Stand-in for gRPC ManagedChannelImpl.RealChannel: holds the current config selector.
package io.grpc.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class d3_2 {
    public final AtomicReference<Object> a;

    public d3_2(Object initialSelector) {
        this.a = new AtomicReference<>(initialSelector);
    }

    // updateConfigSelector
    public void d(Object selector) {
        a.set(selector);
    }
}
