// Stand-in for kotlinx.coroutines.CoroutineScope: a scope is its coroutine context.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
