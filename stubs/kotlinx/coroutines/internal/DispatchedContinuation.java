// Stand-in for kotlinx.coroutines.internal.DispatchedContinuation: resumes a continuation through its dispatcher.
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchedContinuation implements Continuation<Object> {
    // Updater for the reusable-continuation state (claimed marker, postponed cause or null).
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> w =
        AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Always dispatches, whereas kotlinx checks isDispatchNeeded and, when it is false,
        // resumes in place on an event loop.
        DispatchedContinuationKt.safeDispatch(dispatcher, getContext(), () -> continuation.resumeWith(result));
    }
}
