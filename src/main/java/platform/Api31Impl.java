/*
 * The API 31 form of the activity helper.
 */
package platform;

import android.app.Activity;

import io.grpc.internal.i5_2;

public class Api31Impl extends i5_2 {
    public Api31Impl(Activity activity) {
        super(activity);
    }
}
