// Stand-in for kotlinx.coroutines.internal.LimitedDispatcher: runs queued blocks on at most `parallelism` workers.
package kotlinx.coroutines.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.tasks.DispatchTask;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Not a Delay here; kotlinx.coroutines' LimitedDispatcher delegates delays to its dispatcher when
 * that is a Delay, else to the default one.
 */
public final class LimitedDispatcher extends CoroutineDispatcher {
    // Updater for runningWorkers.
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> v =
        AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    private volatile int runningWorkers;
    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object workerAllocationLock = new Object();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public int getRunningWorkers() {
        return runningWorkers;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (workerAllocationLock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            v.incrementAndGet(this);
        }
        Runnable task = obtainTaskOrDeallocateWorker();
        if (task != null) {
            DispatchedContinuationKt.safeDispatch(dispatcher, this, new DispatchTask(6, task, this));
        }
    }

    public Runnable obtainTaskOrDeallocateWorker() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerAllocationLock) {
                v.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                v.incrementAndGet(this);
            }
        }
    }
}
