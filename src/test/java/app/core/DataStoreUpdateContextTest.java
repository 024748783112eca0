/*
 * Checks that a DataStoreUpdateContext chain rejects an update of any store it already holds, and
 * that adding contexts keeps one element per key.
 */
package app.core;

import static org.junit.Assert.*;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStoreUpdateContextTest {
    @Test
    public void nestedUpdateOfSameStoreThrowsAnotherStorePasses() {
        StoreInstance a = new StoreInstance("a");
        StoreInstance b = new StoreInstance("b");
        // inner holds a and links to an outer context that holds b; c is in neither, so only the
        // check for c passes.
        DataStoreUpdateContext inner = new DataStoreUpdateContext(new DataStoreUpdateContext(null, b), a);
        inner.checkNotNested(new StoreInstance("c"));
        assertThrows(IllegalStateException.class, () -> inner.checkNotNested(b));
        assertThrows(IllegalStateException.class, () -> inner.checkNotNested(a));
    }

    @Test
    public void plusKeepsOneElementPerKey() {
        DataStoreUpdateContext first = new DataStoreUpdateContext(null, new StoreInstance("a"));
        DataStoreUpdateContext second = new DataStoreUpdateContext(first, new StoreInstance("b"));
        // Adding the empty context returns the same instance, while adding second replaces first
        // under the shared key.
        assertSame(first, first.plus(EmptyCoroutineContext.INSTANCE));
        CoroutineContext merged = first.plus(second);
        assertSame(second, merged.get(UpdateContextKey.INSTANCE));
    }
}
