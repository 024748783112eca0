/*
 * Single-method callback taking a MapObject and returning a boolean result.
 */
package maps;

import mapmodel.MapObject;

public interface MapGestureListener {
    boolean onGestureEvent(MapObject mapObject);
}
