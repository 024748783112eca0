// Stand-in for Guava's Futures.getDone: the value of a finished future, waiting through interrupts.
package h8;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class o0_2 {
    private o0_2() {
    }

    public static Object b(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
