// Stand-in for kotlinx.coroutines.JobNode: a handler registered on a JobSupport.
package kotlinx.coroutines;

public abstract class JobNode {
    public JobSupport job;

    public JobSupport getJob() {
        return job;
    }

    public abstract boolean getOnCancelling();

    public abstract void invoke(Throwable cause);

    public void dispose() {
        if (job != null) {
            job.remove(this);
        }
    }
}
