/*
 * Writer of a store's file; write may suspend and is re-entered through StoreWriteContinuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface StoreWriter {
    Object write(Object value, ContinuationImpl completion);
}
