package mapplugin;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;

/** The maps plug-in as its controllers see it: notify sends a listener event to the web layer. */
public class MapPlugin extends Plugin {
    public void notify(String eventName, JSObject data) {
        notifyListeners(eventName, data);
    }
}
