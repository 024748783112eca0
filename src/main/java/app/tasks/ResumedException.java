/*
 * An exceptional coroutine completion that also carries an int flag, _resumed$volatile, which is
 * read and changed atomically through the static updater _resumed$FU.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CompletedExceptionally;

public final class ResumedException extends CompletedExceptionally {
    // Updater for the field below; it is looked up by name.
    public static final AtomicIntegerFieldUpdater _resumed$FU = AtomicIntegerFieldUpdater.newUpdater(
        ResumedException.class,
        "_resumed$volatile"
    );
    private volatile int _resumed$volatile;

    public ResumedException(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
