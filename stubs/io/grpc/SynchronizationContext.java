// Stand-in for gRPC SynchronizationContext: runs tasks one at a time in order on the thread that drains.
package io.grpc;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SynchronizationContext implements java.util.concurrent.Executor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;

    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            queue.add(task);
            if (drainingThread != null) {
                return;
            }
            drainingThread = Thread.currentThread();
        }
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = queue.poll();
                    if (next == null) {
                        return;
                    }
                }
                // A task that throws leaves execute with its exception and stops the drain, so
                // later tasks wait in the queue for the next execute; gRPC's context hands the
                // throwable to its uncaught-exception handler and keeps draining.
                next.run();
            }
        } finally {
            synchronized (this) {
                drainingThread = null;
            }
        }
    }

    public void throwIfNotInThisSynchronizationContext() {
        synchronized (this) {
            if (drainingThread != Thread.currentThread()) {
                throw new IllegalStateException("Not called from the SynchronizationContext");
            }
        }
    }

    public ScheduledHandle schedule(Runnable task, long delay, TimeUnit unit, ScheduledExecutorService timer) {
        ScheduledHandle handle = new ScheduledHandle(task);
        handle.future = timer.schedule(() -> execute(handle), delay, unit);
        return handle;
    }

    public static final class ScheduledHandle implements Runnable {
        private final Runnable task;
        private boolean cancelled;
        private boolean ran;
        ScheduledFuture<?> future;

        ScheduledHandle(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (!cancelled) {
                ran = true;
                task.run();
            }
        }

        public void cancel() {
            cancelled = true;
            future.cancel(false);
        }

        public boolean isPending() {
            return !cancelled && !ran;
        }
    }
}
