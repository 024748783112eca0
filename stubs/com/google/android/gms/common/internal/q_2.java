// Stand-in for the Play services request parcelable sent to the review service: a Bundle of options.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;

public class q_2 {
    public final Bundle options;

    public q_2(Bundle options) {
        this.options = options;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(options);
    }
}
