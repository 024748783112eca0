/*
 * Iterates the ints from first to last (inclusive) by step; hasNext is a field callers read.
 */
package iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StepIterator implements Iterator<Integer> {
    private final int last;
    private final int step;
    public boolean hasNext;
    private int next;

    public StepIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        // The range is empty when it runs against the step's sign: first 5, last 1, step 1 yields
        // nothing.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        next += step;
        // The next > value check stops on int overflow: with last = Integer.MAX_VALUE and step 1,
        // next wraps negative after MAX_VALUE and iteration ends instead of restarting. A step of
        // 0 yields at most one value.
        hasNext = step > 0 ? next <= last && next > value : next >= last && next < value;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
