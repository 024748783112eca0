/*
 * Builds coroutine results.
 */
package results;

import kotlin.ResultKt;

public final class Results {
    private Results() {
    }

    /**
     * Returns Kotlin's failure result for the exception, which ResultSupport.throwOnFailure
     * rethrows.
     */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
