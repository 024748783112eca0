// Stand-in for kotlinx.coroutines.DispatchException: a dispatcher failed to take a block.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
