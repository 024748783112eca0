/*
 * Three callbacks, each given a MapObject, for camera start, movement, idle.
 */
package maps;

import mapmodel.MapObject;

public interface CameraListener {
    void onCameraMoveStarted(MapObject mapObject);

    void onCameraMove(MapObject mapObject);

    void onCameraIdle(MapObject mapObject);
}
