/*
 * Collector of a flow's values; emit may suspend and is re-entered through EmitContinuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object emit(Object value, Continuation completion);
}
