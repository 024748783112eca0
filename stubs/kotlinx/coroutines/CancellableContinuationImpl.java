// Stand-in for kotlinx.coroutines.CancellableContinuationImpl: resumes its delegate once, or cancels it.
package kotlinx.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DispatchedContinuation;

public class CancellableContinuationImpl implements Continuation<Object> {
    public final Continuation delegate;
    private final java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
    public volatile Object state;
    public JobNode parentHandle;

    public CancellableContinuationImpl(Continuation delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    /**
     * Only the delegate's type is checked here, while kotlinx also requires the reusable resume
     * mode and the delegate's own reusable state.
     */
    public boolean isReusable() {
        return delegate instanceof DispatchedContinuation;
    }

    public Throwable getContinuationCancellationCause(JobSupport job) {
        return job.getCancellationException();
    }

    @Override
    public void resumeWith(Object result) {
        // A second resume is silently dropped, whereas kotlinx throws IllegalStateException unless
        // the continuation was cancelled.
        if (done.compareAndSet(false, true)) {
            state = result;
            delegate.resumeWith(result);
        }
    }

    // resumeUndispatched: the dispatcher's callback already runs on its thread, so resume with Unit in place.
    public void B(CoroutineDispatcher dispatcher) {
        resumeWith(Unit.INSTANCE);
    }

    public boolean cancel(Throwable cause) {
        if (!done.compareAndSet(false, true)) {
            return false;
        }
        state = new CompletedExceptionally(cause, false);
        delegate.resumeWith(ResultKt.createFailure(cause));
        return true;
    }

    public void detachChild() {
        parentHandle = null;
    }
}
