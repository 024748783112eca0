/*
 * Context key of ContextJob.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public final class JobKey implements CoroutineContext.Key<ContextJob> {
    /**
     * The single key instance; ElementSupport compares keys by identity, so lookups must pass this
     * object.
     */
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
