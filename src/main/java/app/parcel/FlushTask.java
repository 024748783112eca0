/*
 * Runnable submitted to EventQueue's scheduler. Kind 3 flushes the EventQueue it holds.
 */
package app.parcel;

import com.quarono.lib.queue.EventQueue;

public final class FlushTask implements Runnable {
    private final int kind;
    private final Object target;

    public FlushTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((EventQueue) target).flush();
        }
    }
}
