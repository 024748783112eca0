/*
 * Abstract contract for measurement calls that return futures: a status lookup and trigger
 * registration by Uri.
 */
package app.measurement;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class MeasurementApi {
    public abstract ListenableFuture getStatus();

    public abstract ListenableFuture registerTrigger(Uri uri);
}
