/*
 * Fold step of CoroutineContext.plus: replaces an element of the same key and keeps the interceptor last.
 */
package coroutines;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextFolder implements Function2<Object, Object, Object> {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object item) {
        // Each item is one element of the context being added; acc is the context built so far,
        // which ContextJob.plus seeds with the job itself.
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        CoroutineContext removed = ((CoroutineContext) acc).minusKey(element.getKey());
        // When acc held only an element of the same key, the new element replaces it outright.
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        // Any interceptor is taken out and re-appended at the outer end, so it stays last after
        // the new element.
        CoroutineContext.Element interceptor = removed.get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
        // Example: acc = (A, interceptor) plus B gives left = A and ((A, B), interceptor); acc =
        // interceptor alone gives (B, interceptor).
        return left == EmptyCoroutineContext.INSTANCE ? new CombinedContext(element, interceptor)
                : new CombinedContext(new CombinedContext(left, element), interceptor);
    }
}
