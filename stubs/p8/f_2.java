// Stand-in for Firebase's delegating scheduled executor: work runs on the pool, delays on the scheduler.
package p8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class f_2 implements Executor {
    public final ExecutorService pool;
    public final ScheduledExecutorService scheduler;

    public f_2(ExecutorService pool, ScheduledExecutorService scheduler) {
        this.pool = pool;
        this.scheduler = scheduler;
    }

    @Override
    public void execute(Runnable work) {
        pool.execute(work);
    }
}
