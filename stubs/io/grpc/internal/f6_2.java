// Stand-in for a library's gRPC shared-resource holder: a gets a counted instance, b releases it.
package io.grpc.internal;

import java.util.IdentityHashMap;
import java.util.Map;

public final class f6_2 {
    private static final Map<e6_2, Object[]> INSTANCES = new IdentityHashMap<>();

    private f6_2() {
    }

    public static synchronized Object a(e6_2 resource) {
        Object[] entry = INSTANCES.computeIfAbsent(resource, r -> new Object[]{r.create(), 0});
        entry[1] = (Integer) entry[1] + 1;
        return entry[0];
    }

    public static synchronized void b(e6_2 resource, Object instance) {
        Object[] entry = INSTANCES.get(resource);
        if (entry == null || entry[0] != instance) {
            throw new IllegalArgumentException("Releasing the wrong instance");
        }
        entry[1] = (Integer) entry[1] - 1;
        // Closes the instance as soon as its count reaches zero, whereas gRPC's
        // SharedResourceHolder delays the close by about a second.
        if ((Integer) entry[1] == 0) {
            INSTANCES.remove(resource);
            resource.close(instance);
        }
    }
}
