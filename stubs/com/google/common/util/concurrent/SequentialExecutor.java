// Stand-in for Guava's SequentialExecutor: runs submitted tasks one at a time, in order, on a delegate executor.
package com.google.common.util.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.tasks.DispatchTask;

public final class SequentialExecutor implements Executor {
    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    // 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING
    public int workerRunningState = 1;
    public long workerRunCount;
    private final Executor executor;
    private final DispatchTask worker = new DispatchTask(this);

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (workerRunningState == 4 || workerRunningState == 3) {
                return;
            }
            workerRunningState = 2;
        }
        // A throwing delegate leaves the task queued and the state at QUEUING here, where Guava
        // removes the task and rethrows.
        executor.execute(worker);
        synchronized (queue) {
            if (workerRunningState == 2) {
                workerRunningState = 3;
            }
        }
    }
}
