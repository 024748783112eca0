package mapplugin;

import com.getcapacitor.JSObject;

import java.util.function.Consumer;

import tasks.TaskHandle;

/**
 * A controller's job after a camera move (kind 3). Each move cancels the previous job, so only the
 * last move of a burst runs it: the camera has come to rest and onCameraIdle reports the mapId.
 */
public final class ControllerAction implements Consumer<TaskHandle> {
    public final MapController owner;
    public final int kind;

    public ControllerAction(MapController owner, Object completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(TaskHandle job) {
        JSObject data = new JSObject();
        data.put("mapId", owner.mapId);
        owner.plugin.notify("onCameraIdle", data);
    }
}
