// Stand-in for kotlinx.coroutines' Job as launch returns it: cancellable, and knows whether it was.
package tasks;

import kotlinx.coroutines.JobSupport;

public class TaskHandle extends JobSupport {
    private volatile boolean cancelled;

    @Override
    public void cancel(Throwable cause) {
        cancelled = true;
        super.cancel(cause);
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
