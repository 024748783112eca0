/*
 * A batch of event maps handed to the dispatcher, with the attempt number it is sent on.
 */
package batching;

import java.util.List;
import java.util.Map;

public class EventBatch {
    public final List<Map<String, Object>> events;
    public int attempt;

    public EventBatch(List<Map<String, Object>> events) {
        this.events = events;
    }
}
