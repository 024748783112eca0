// Stand-in for gRPC ExponentialBackoffPolicy: a() gives the next backoff in ns (1 s, x1.6, up to 120 s).
package io.grpc.internal;

import java.util.concurrent.TimeUnit;

public final class k2_2 {
    private long nextNanos = TimeUnit.SECONDS.toNanos(1);

    public static k2_2 d() {
        return new k2_2();
    }

    public long a() {
        long current = nextNanos;
        nextNanos = Math.min((long) (current * 1.6), TimeUnit.SECONDS.toNanos(120));
        return current;
    }
}
