/*
 * Returns a new list holding the elements in the order the comparator gives.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class Sorting {
    private Sorting() {
    }

    public static <T> List<T> sortedWith(Collection<? extends T> items, Comparator<? super T> comparator) {
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(comparator);
        return sorted;
    }
}
