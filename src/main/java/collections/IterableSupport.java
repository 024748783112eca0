/*
 * Size hint of an iterable: a collection's size, else the given default.
 */
package collections;

import java.util.Collection;

public final class IterableSupport {
    private IterableSupport() {
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
