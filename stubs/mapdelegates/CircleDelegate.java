// Stand-in for the maps renderer's ICircleDelegate binder interface.
package mapdelegates;

import android.os.IInterface;

public interface CircleDelegate extends IInterface {
}
