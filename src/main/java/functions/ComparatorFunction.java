/*
 * Comparators by kind; kind 3 puts ANR reports newest first.
 */
package functions;

import java.util.Comparator;

import records.ReportRecord;

public final class ComparatorFunction implements Comparator<Object> {
    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                // The arguments are swapped, so later timestamps sort first: timestamps 5 and 9
                // give Long.compare(9, 5) = 1, putting the 9 report ahead.
                return Long.compare(((ReportRecord) second).timestamp, ((ReportRecord) first).timestamp);
            default:
                // Other kinds are accepted by the constructor but fail on their first comparison.
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
