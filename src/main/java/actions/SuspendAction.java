/*
 * When run, hands the map to the controller by assigning its map field, then sends an onMapReady
 * notification through the controller's plugin, with the controller's mapId as the only entry of
 * the data object.
 */
package actions;

import com.getcapacitor.JSObject;

import mapapi.MapHandle;
import mapplugin.MapController;

/** Map-ready work (kind 12): the controller takes the map, then onMapReady reports its mapId. */
public final class SuspendAction implements Runnable {
    public final MapController owner;
    public final MapHandle map;
    public final int kind;

    public SuspendAction(MapController owner, MapHandle map, Object completion, int kind) {
        this.owner = owner;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The map is set before the notification goes out, so any code reached from onMapReady
        // already finds it on the controller.
        owner.map = map;
        JSObject data = new JSObject();
        data.put("mapId", owner.mapId);
        owner.plugin.notify("onMapReady", data);
    }
}
