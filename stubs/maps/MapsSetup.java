// Stand-in for the Maps SDK's initializer: fails when Play services are not available.
package maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import playservices.ApiAvailability;
import playservices.AvailabilityChecker;

public final class MapsSetup {
    public static int initialize(Context context, Object renderer, Object callback) throws GooglePlayServicesNotAvailableException {
        int status = ApiAvailability.INSTANCE.checkAvailable(context, AvailabilityChecker.REQUIRED_VERSION);
        if (status != 0)
            throw new GooglePlayServicesNotAvailableException(status);
        return 0;
    }
}
