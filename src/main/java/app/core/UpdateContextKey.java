/*
 * Context key of DataStoreUpdateContext.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class UpdateContextKey implements CoroutineContext.Key<DataStoreUpdateContext> {
    /**
     * The one shared key instance, so a lookup of DataStoreUpdateContext in a coroutine context
     * matches on this object.
     */
    public static final UpdateContextKey INSTANCE = new UpdateContextKey();

    private UpdateContextKey() {
    }
}
