// Stand-in for Play services' error texts: the message and the button label for an availability status.
package com.google.android.gms.common.internal;

import android.content.Context;

public final class u_2 {
    /** The message shown for the status. */
    public static String b(Context context, int status) {
        switch (status) {
            case 1:
                return "This app won't run without Google Play services, which are missing from your device.";
            case 2:
                return "This app won't run unless you update Google Play services.";
            case 3:
                return "This app won't run unless you enable Google Play services.";
            default:
                return "This app is having trouble with Google Play services (error " + status + ").";
        }
    }

    /** The label of the button that resolves the status. */
    public static String c(Context context, int status) {
        switch (status) {
            case 1:
                return "Install";
            case 2:
                return "Update";
            case 3:
                return "Enable";
            default:
                return "OK";
        }
    }
}
