/*
 * Coroutine context element that records the store an update runs on and links to the element of
 * any enclosing update. Before a nested update starts, checkNotNested walks this chain by
 * reference and throws if the same store is already there. Apart from that link it behaves as a
 * one-element context registered under UpdateContextKey.
 */
package app.core;

import checks.NullChecks;
import contexts.ElementSupport;
import coroutines.ContextFolder;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DataStoreUpdateContext implements CoroutineContext.Element {
    public final StoreInstance store;
    /**
     * Null for the outermost update; each nesting level adds one link, so the chain length equals
     * the nesting depth.
     */
    public final DataStoreUpdateContext parent;

    public DataStoreUpdateContext(DataStoreUpdateContext parent, StoreInstance store) {
        this.store = store;
        this.parent = parent;
    }

    // walks up the chain of enclosing update contexts and rejects a nested update on the same store
    public final void checkNotNested(StoreInstance candidate) {
        // Comparison is by reference. Example: this element holds store A and its parent holds B;
        // a candidate B passes the check against A, and the recursive call then throws at B.
        if (store == candidate) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        // Recursion stops at the outermost element, whose parent is null, so each check visits
        // every enclosing update once.
        DataStoreUpdateContext parent = this.parent;
        if (parent != null) {
            parent.checkNotNested(candidate);
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A lone element folds by applying operation once, with itself as the only element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return ElementSupport.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Every instance returns the same key, and a coroutine context keeps one element per key,
        // so a context holds at most one of these elements.
        return UpdateContextKey.INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ElementSupport.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkParameter("context", context);
        // Adding the empty context returns this unchanged. Any other context is merged by folding
        // it, starting from this element, through ContextFolder.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(this, new ContextFolder(8));
    }
}
