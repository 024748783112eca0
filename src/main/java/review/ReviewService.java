/*
 * Binder proxy to the in-app review service.
 */
package review;

import android.os.IBinder;

import binder.RemoteProxy;

public class ReviewService extends RemoteProxy {
    public ReviewService(IBinder remote) {
        super(remote, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }
}
