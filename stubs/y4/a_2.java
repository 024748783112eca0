// Stand-in for kotlin ResultKt.throwOnFailure: a failure result is thrown.
package y4;

public final class a_2 {
    public static void q(Object result) {
        if (result instanceof RuntimeException) {
            throw (RuntimeException) result;
        }
        if (result instanceof Throwable) {
            throw new RuntimeException((Throwable) result);
        }
    }
}
