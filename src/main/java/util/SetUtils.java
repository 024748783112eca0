/*
 * Set helpers.
 */
package util;

import java.util.HashSet;
import java.util.Set;

public final class SetUtils {
    private SetUtils() {
    }

    /** A copy of the set, so callers may walk it while the original changes. */
    public static <T> Set<T> snapshot(Set<T> set) {
        return new HashSet<>(set);
    }
}
