/*
 * Integer ranges; until(start, end) holds start up to end, end excluded.
 */
package ranges;

import iteration.StepIterator;

public final class RangeFactory {
    private RangeFactory() {
    }

    public static Iterable<Integer> until(int start, int end) {
        return () -> new StepIterator(start, end - 1, 1);
    }
}
