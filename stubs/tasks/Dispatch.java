// Stand-in for kotlinx.coroutines' Dispatchers.Default holder.
package tasks;

import scheduling.Scheduler;

public final class Dispatch {
    public static final Scheduler defaultScheduler = new Scheduler();

    private Dispatch() {
    }
}
