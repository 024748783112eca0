// Stand-in for a library's gRPC managed channel: in-use tracker c0, delayed transport H, shutdown J, terminating K.
package io.grpc.internal;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class g3_2 {
    public final InUse c0 = new InUse();
    public final Object H = new Object();
    public final AtomicBoolean J = new AtomicBoolean();
    public boolean K;
    public boolean resolverShutdown;
    public boolean terminated;

    // Shuts the name resolver down; when verifyActive it must not be down already.
    public void g(boolean verifyActive) {
        if (verifyActive && resolverShutdown) {
            throw new IllegalStateException("nameResolver is not started");
        }
        resolverShutdown = true;
    }

    // Terminates the channel once it is shut down and terminating.
    public static void c(g3_2 channel) {
        if (!channel.terminated && channel.J.get() && channel.K) {
            channel.terminated = true;
        }
    }

    // The objects currently in use.
    public static class InUse {
        public final Set<Object> inUse = Collections.newSetFromMap(new IdentityHashMap<>());

        public void updateObjectInUse(Object object, boolean inUse) {
            if (inUse) {
                this.inUse.add(object);
            } else {
                this.inUse.remove(object);
            }
        }
    }
}
