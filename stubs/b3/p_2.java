// Stand-in for gRPC DnsNameResolver's completion task (kind 2): the resolution is over.
package b3;

import app.tasks.DispatchTask;
import io.grpc.internal.DnsNameResolver;

public final class p_2 implements Runnable {
    private final DispatchTask task;
    private final boolean succeeded;

    public p_2(DispatchTask task, boolean succeeded, int kind) {
        this.task = task;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        DnsNameResolver resolver = (DnsNameResolver) task.target;
        resolver.lastSucceeded = succeeded;
        resolver.resolving = false;
    }
}
