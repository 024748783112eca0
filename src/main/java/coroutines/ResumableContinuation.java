/*
 * A cancellable continuation resumed from a task's outcome; a null cause cancels normally.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class ResumableContinuation extends CancellableContinuationImpl {
    public ResumableContinuation(Continuation delegate) {
        super(delegate);
    }

    @Override
    public boolean cancel(Throwable cause) {
        return super.cancel(cause != null ? cause : new CancellationException("Continuation cancelled normally"));
    }
}
