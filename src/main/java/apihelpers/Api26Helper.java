/*
 * Calls that need API 26.
 */
package apihelpers;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class Api26Helper {
    private Api26Helper() {
    }

    /**
     * WebView.getCurrentWebViewPackage exists only from API 26, so callers check the SDK level
     * before calling this.
     */
    public static PackageInfo currentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
