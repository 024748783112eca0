// Stand-in for kotlinx.coroutines' builders: CoroutineScope(context) and async, run on the scope's dispatcher.
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

fun CoroutineScope(context: CoroutineContext): CoroutineScope = object : CoroutineScope {
    override fun getCoroutineContext(): CoroutineContext = context
}

/** Starts [block] on the scope's dispatcher (or at once without one); the result lands in the Deferred. */
fun <T> CoroutineScope.async(block: suspend CoroutineScope.() -> T): Deferred<T> {
    val deferred = Deferred<T>()
    val context = getCoroutineContext()
    val scope = this
    // the dispatcher stand-in is no ContinuationInterceptor, so the block's own context leaves it out
    val start = Runnable {
        block.startCoroutine(scope, Continuation(context.minusKey(ContinuationInterceptor)) { deferred.complete(it) })
    }
    val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
    if (dispatcher != null) dispatcher.dispatch(context, start) else start.run()
    return deferred
}
