// Stand-in for the Facebook SDK's FacebookSdk: hands out the running application's context.
package sdk;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    // The SDK is not initialised here, so the context is the process's current Application.
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
