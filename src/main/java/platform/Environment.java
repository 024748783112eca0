/*
 * The app's runtime environment: whether its context is a restricted one, in which reports are not sent.
 */
package platform;

import sdk.FacebookSdk;

public final class Environment {
    private Environment() {
    }

    public static boolean isRestricted() {
        return FacebookSdk.getApplicationContext().isRestricted();
    }
}
