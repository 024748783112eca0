/*
 * Owner of a flush: holds the dispatcher that batches are rescheduled on.
 */
package scheduling;

import dispatch.EventDispatcher;

public class FlushContext {
    public final EventDispatcher dispatcher;

    public FlushContext(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
