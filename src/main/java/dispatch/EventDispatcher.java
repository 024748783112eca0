/*
 * Keeps the batches waiting to be sent, in order. schedule records the attempt number and puts an
 * immediate batch at the head, any other at the tail.
 */
package dispatch;

import batching.EventBatch;

import java.util.ArrayDeque;
import java.util.Deque;

public class EventDispatcher {
    public final Deque<EventBatch> pending = new ArrayDeque<>();

    public synchronized void schedule(EventBatch batch, int attempt, boolean immediate) {
        batch.attempt = attempt;
        if (immediate) {
            pending.addFirst(batch);
        } else {
            pending.addLast(batch);
        }
    }

    public synchronized EventBatch next() {
        return pending.pollFirst();
    }
}
