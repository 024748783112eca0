// Stand-in for the maps renderer's IPolylineDelegate binder interface.
package mapdelegates;

import android.os.IInterface;

public interface PolylineDelegate extends IInterface {
}
