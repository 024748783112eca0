// Stand-in for kotlinx.coroutines' CoroutineScope(context) and async: runs a block on the scope's dispatcher, its result in a deferred.
package concurrency;

import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class Scopes {
    private Scopes() {
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return () -> context;
    }

    public static <T> CompletableFuture<T> launchAsync(CoroutineScope scope, Function2<CoroutineScope, Object, T> block) {
        CompletableFuture<T> deferred = new CompletableFuture<>();
        CoroutineContext context = scope.getCoroutineContext();
        // With no dispatcher in the context this cast or dispatch fails, while kotlinx's async
        // falls back to Dispatchers.Default.
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) context.get(ContinuationInterceptor.Key);
        dispatcher.dispatch(context, () -> {
            try {
                deferred.complete(block.invoke(scope, null));
            } catch (Throwable t) {
                deferred.completeExceptionally(t);
            }
        });
        return deferred;
    }
}
