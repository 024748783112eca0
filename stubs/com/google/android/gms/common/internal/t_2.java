// Stand-in for Play services TelemetryData: a parcelable request.
package com.google.android.gms.common.internal;

public class t_2 implements android.os.Parcelable {
    public final int a;
    public final java.util.List<String> b;

    public t_2(int a, java.util.List<String> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Plain values, without Play services' SafeParcel headers.
        dest.writeInt(a);
        dest.writeStringList(b);
    }
}
