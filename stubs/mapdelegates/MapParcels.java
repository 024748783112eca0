// Stand-in for Play services' parcel helpers of the maps binder calls: typed values and the all-read check.
package mapdelegates;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class MapParcels {
    /** Flag written before a typed value that stands for null. */
    public static final int sentinel = 0;

    public static <T> T readTyped(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == sentinel ? null : creator.createFromParcel(data);
    }

    public static void enforceNoDataAvail(Parcel data) {
        int left = data.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
