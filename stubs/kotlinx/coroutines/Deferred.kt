// Stand-in for kotlinx.coroutines.Deferred: a result that async completes and await suspends for.
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class Deferred<T> {
    private var result: Result<T>? = null
    private val waiters = ArrayList<Continuation<T>>()

    fun complete(value: Result<T>) {
        val waiting = synchronized(this) {
            result = value
            ArrayList(waiters).also { waiters.clear() }
        }
        waiting.forEach { it.resumeWith(value) }
    }

    /**
     * Not cancellable, unlike kotlinx's Deferred.await, which a cancelled caller aborts.
     */
    suspend fun await(): T = suspendCoroutine { continuation ->
        val done = synchronized(this) { result ?: null.also { waiters.add(continuation) } }
        if (done != null) continuation.resumeWith(done)
    }
}
