/*
 * A job node that works on one CancellableContinuationImpl and fires when its job starts
 * cancelling or when it finishes, depending on kind. For a reusable continuation the cancel path
 * first tries to leave the cause in the dispatched continuation's state. Only when that state is
 * neither claimed nor already holding a Throwable does the continuation get cancelled directly.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.Symbol;

// Job completion handler: kind 0 cancels the continuation along with its parent job,
// any other kind resumes it with Unit.
public final class ContinuationResumer extends JobNode {
    public final int kind;
    public final CancellableContinuationImpl continuation;

    public ContinuationResumer(CancellableContinuationImpl continuation, int kind) {
        super();
        this.kind = kind;
        this.continuation = continuation;
    }

    /**
     * True only for kind 0, so that node fires once the job starts cancelling rather than when it
     * completes.
     */
    @Override
    public final boolean getOnCancelling() {
        switch (kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (kind) {
            case 0: {
                // The cause is taken from the job's state, not from the invoke argument.
                Throwable cancellationCause = continuation.getContinuationCancellationCause(getJob());
                if (continuation.isReusable()) {
                    // Try to postpone the cancellation on the reusable dispatched continuation.
                    DispatchedContinuation dispatched = (DispatchedContinuation) continuation.delegate;
                    AtomicReferenceFieldUpdater updater = DispatchedContinuation.w;
                    // Loop over the dispatched continuation's state, updated by compare-and-set.
                    // REUSABLE_CLAIMED is replaced with the cause, and the handler returns. A
                    // stored Throwable means nothing more is done. Any other value is swapped to
                    // null, and the continuation is cancelled below.
                    postpone: while (true) {
                        Object state = updater.get(dispatched);
                        Symbol claimed = DispatchedContinuationKt.REUSABLE_CLAIMED;
                        if (Intrinsics.areEqual(state, claimed)) {
                            do {
                                if (updater.compareAndSet(dispatched, claimed, cancellationCause)) {
                                    return;
                                }
                            } while (updater.get(dispatched) == claimed);
                            // The compare-and-set lost and the state changed, so the state is read
                            // again from the top.
                            continue;
                        }
                        if (state instanceof Throwable) {
                            return;
                        }
                        // Retries while the state is unchanged; a state that changed meanwhile is
                        // handled by the outer loop.
                        do {
                            if (updater.compareAndSet(dispatched, state, null)) {
                                break postpone;
                            }
                        } while (updater.get(dispatched) == state);
                    }
                }
                continuation.cancel(cancellationCause);
                // A reusable continuation keeps its child link after the cancel.
                if (!continuation.isReusable()) {
                    continuation.detachChild();
                }
                return;
            }
            default:
                // The cause is ignored here; completion always resumes with Unit.
                this.continuation.resumeWith(Unit.INSTANCE);
                return;
        }
    }
}
