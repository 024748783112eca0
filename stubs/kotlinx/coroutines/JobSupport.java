// Stand-in for kotlinx.coroutines.JobSupport: a job that cancels or completes once and fires its nodes.
package kotlinx.coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class JobSupport {
    private final List<JobNode> nodes = new ArrayList<>();
    private Throwable cancelCause;
    private boolean completed;

    /**
     * Adds the node even after completion, so it then never fires, whereas kotlinx's
     * invokeOnCompletion runs it at once on a finished job.
     */
    public synchronized void invokeOnCompletion(JobNode node) {
        node.job = this;
        nodes.add(node);
    }

    /**
     * On a job that is not cancelled this returns an exception with no cause, whereas kotlinx
     * throws IllegalStateException then.
     */
    public CancellationException getCancellationException() {
        if (cancelCause instanceof CancellationException) {
            return (CancellationException) cancelCause;
        }
        CancellationException e = new CancellationException("Job was cancelled");
        e.initCause(cancelCause);
        return e;
    }

    public void cancel(Throwable cause) {
        List<JobNode> fire;
        synchronized (this) {
            if (cancelCause != null || completed) {
                return;
            }
            cancelCause = cause != null ? cause : new CancellationException("Job was cancelled");
            fire = new ArrayList<>(nodes);
        }
        for (JobNode node : fire) {
            if (node.getOnCancelling()) {
                node.invoke(cancelCause);
            }
        }
        complete();
    }

    public void complete() {
        List<JobNode> fire;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            fire = new ArrayList<>(nodes);
        }
        for (JobNode node : fire) {
            if (!node.getOnCancelling()) {
                node.invoke(cancelCause);
            }
        }
    }

    // Registers node on job; a job that has already fired the node's event runs it at once when invokeImmediately.
    public static JobNode attachHandler(JobSupport job, boolean invokeImmediately, JobNode node) {
        Throwable cause;
        synchronized (job) {
            boolean fired = node.getOnCancelling() ? job.cancelCause != null : job.completed;
            if (!fired) {
                job.invokeOnCompletion(node);
                return node;
            }
            node.job = job;
            cause = job.cancelCause;
        }
        if (invokeImmediately) {
            node.invoke(cause);
        }
        return node;
    }

    public synchronized void remove(JobNode node) {
        nodes.remove(node);
    }
}
