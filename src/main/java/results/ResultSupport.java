/*
 * Helpers for coroutine results: a failed result rethrows its exception.
 */
package results;

import kotlin.Result;

public final class ResultSupport {
    private ResultSupport() {
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw ResultSupport.<RuntimeException>sneaky(((Result.Failure) result).exception);
        }
    }

    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
