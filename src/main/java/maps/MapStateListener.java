/*
 * Single-method callback that receives a MapObject and returns nothing.
 */
package maps;

import mapmodel.MapObject;

public interface MapStateListener {
    void onMapStateChange(MapObject mapObject);
}
