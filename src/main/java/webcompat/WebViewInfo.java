/*
 * The loaded WebView package before API 26, read from the hidden WebViewFactory by reflection.
 */
package webcompat;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

public final class WebViewInfo {
    private WebViewInfo() {
    }

    public static PackageInfo loadPackageInfo() throws ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory")
                .getMethod("getLoadedPackageInfo").invoke(null);
    }
}
