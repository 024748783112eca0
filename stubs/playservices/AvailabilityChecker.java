// Stand-in for Play services' availability check, standing for the device: status is what it reports.
package playservices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AvailabilityChecker {
    public static final int REQUIRED_VERSION = 12451000;

    /** 0 when the services are usable, else 1 missing, 2 too old, 3 disabled, 9 invalid. */
    public int status;

    public int checkAvailable(Context context, int minVersion) {
        return status;
    }

    /** An intent that lets the user fix the status, or null when none can. */
    public Intent getResolutionIntent(int status, Context context, String tag) {
        switch (status) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
            case 3:
                return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.google.android.gms"));
            default:
                return null;
        }
    }
}
