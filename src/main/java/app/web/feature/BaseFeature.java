/*
 * A WebView feature known by a public name and by the name the WebView APK reports. The base has
 * no framework API; the WebView supports it when the loaded WebView lists the internal name.
 */
package app.web.feature;

import java.util.Arrays;

public class BaseFeature {
    public final String publicName;
    public final String internalName;

    public BaseFeature(String publicName, String internalName) {
        this.publicName = publicName;
        this.internalName = internalName;
    }

    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return Arrays.asList(WebViewGlue.FACTORY.getWebViewFeatures()).contains(internalName);
    }
}
