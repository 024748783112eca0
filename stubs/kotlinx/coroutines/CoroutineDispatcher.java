// Stand-in for kotlinx.coroutines.CoroutineDispatcher: a context element that runs blocks somewhere
// and intercepts continuations by dispatching their resume.
package kotlinx.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public CoroutineDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);

    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return (Continuation) new DispatchedContinuation(this, continuation);
    }

    /**
     * Empty here, whereas kotlinx's version releases the DispatchedContinuation's reusable
     * cancellable continuation.
     */
    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
