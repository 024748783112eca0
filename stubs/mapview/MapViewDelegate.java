// Stand-in for the Maps SDK's map view delegate: the renderer's view of one map.
package mapview;

import android.view.View;

public interface MapViewDelegate {
    View getView();
}
