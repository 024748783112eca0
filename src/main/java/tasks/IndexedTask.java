/*
 * A task object tagged with its index; AnrDetector holds index 13 as its lock.
 */
package tasks;

public final class IndexedTask {
    public final int index;

    public IndexedTask(int index) {
        this.index = index;
    }
}
