/*
 * Default get and minusKey of a one-element coroutine context.
 */
package contexts;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ElementSupport {
    private ElementSupport() {
    }

    /**
     * Keys are compared by identity, so the element is returned only for the very key object its
     * getKey gives, and null for any other key.
     */
    public static CoroutineContext.Element get(CoroutineContext.Element element, CoroutineContext.Key key) {
        return element.getKey() == key ? element : null;
    }

    /**
     * Dropping the element's own key leaves the empty context; any other key leaves the element
     * unchanged, since it holds nothing else to drop.
     */
    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        return element.getKey() == key ? EmptyCoroutineContext.INSTANCE : element;
    }
}
