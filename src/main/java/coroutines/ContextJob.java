/*
 * A job that is also a coroutine context element, found in a context under JobKey.
 */
package coroutines;

import checks.NullChecks;
import contexts.ElementSupport;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobSupport;

public class ContextJob extends JobSupport implements CoroutineContext.Element {
    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A one-element context folds in a single step: operation gets the initial value and this
        // job.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return ElementSupport.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // All jobs share this one key instance, so adding a job to a context that already has one
        // replaces it through ContextFolder.
        return JobKey.INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ElementSupport.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkParameter("context", context);
        // Adding the empty context returns this job unchanged and skips the fold.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        // Each element of context is folded onto this job, so on a key clash the added element
        // wins, and an interceptor ends up last.
        return (CoroutineContext) context.fold(this, new ContextFolder(8));
    }
}
