// Stand-in for kotlinx.coroutines' builders: CoroutineScope(context) and async, run on the scope's dispatcher.
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

fun CoroutineScope(context: CoroutineContext): CoroutineScope = object : CoroutineScope {
    override fun getCoroutineContext(): CoroutineContext = context
}

/** Starts [block] on the scope's dispatcher (or at once without one); the result lands in the Deferred. */
fun <T> CoroutineScope.async(block: suspend CoroutineScope.() -> T): Deferred<T> {
    val deferred = Deferred<T>()
    // the start goes through the context's dispatcher, which intercepts the block's continuation
    block.startCoroutine(this, Continuation(getCoroutineContext()) { deferred.complete(it) })
    return deferred
}
