// Stand-in for the ad-services library's deferred-to-ListenableFuture adapter.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureConverters {
    private FutureConverters() {
    }

    public static <T> ListenableFuture<T> converterToFuture(CompletableFuture<T> deferred) {
        return new ListenableFuture<T>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                deferred.whenComplete((result, error) -> executor.execute(listener));
            }

            @Override
            public boolean cancel(boolean mayInterrupt) {
                // CompletableFuture ignores mayInterrupt and does not stop the running block,
                // whose later result is dropped; the library's adapter cancels the underlying
                // coroutine instead.
                return deferred.cancel(mayInterrupt);
            }

            @Override
            public boolean isCancelled() {
                return deferred.isCancelled();
            }

            @Override
            public boolean isDone() {
                return deferred.isDone();
            }

            @Override
            public T get() throws InterruptedException, ExecutionException {
                return deferred.get();
            }

            @Override
            public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return deferred.get(timeout, unit);
            }
        };
    }
}
