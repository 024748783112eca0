/*
 * One listener handles both outcomes of a QuaroNo app-link request. It keeps the plugin and the
 * intent that started the request, and forwards them to static methods on the plugin together with
 * the result or the exception.
 */
package app.quarono;

import android.content.Intent;

import com.quarono.capacitor.QuaroNoIonicSDKPlugin;
import com.quarono.lib.QuaroNo;

public final class AppLinkCallback implements QuaroNo.OnSuccessListener, QuaroNo.OnFailureListener {
    public final Intent intent;
    public final QuaroNoIonicSDKPlugin plugin;

    public AppLinkCallback(QuaroNoIonicSDKPlugin plugin, Intent intent) {
        this.plugin = plugin;
        this.intent = intent;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the SDK delivers AppLinkData; any other type throws ClassCastException
        // here.
        QuaroNo.AppLinkData data = (QuaroNo.AppLinkData) result;
        this.plugin.onIntentLinkResolved(this.intent, data);
    }

    @Override
    public void onFailure(Exception e) {
        this.plugin.onIntentLinkFailed(this.intent, e);
    }
}
