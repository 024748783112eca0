/*
 * Carries the plugin call that a flow's events are reported to.
 */
package events;

import com.getcapacitor.PluginCall;

public class EventDispatcher {
    public final PluginCall call;

    public EventDispatcher(PluginCall call) {
        this.call = call;
    }
}
