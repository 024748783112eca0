// Stand-in for Play services' IObjectWrapper: an object handed across a binder call.
package dynamic;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
