/*
 * Single-method callback that receives a MapObject and returns nothing.
 */
package maps;

import mapmodel.MapObject;

public interface MapEventListener {
    void onMapEvent(MapObject mapObject);
}
