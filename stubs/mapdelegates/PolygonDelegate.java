// Stand-in for the maps renderer's IPolygonDelegate binder interface.
package mapdelegates;

import android.os.IInterface;

public interface PolygonDelegate extends IInterface {
}
