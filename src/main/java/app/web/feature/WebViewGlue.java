/*
 * Glue to the loaded WebView APK's support-library side, found by reflection. Without that glue
 * the WebView reports no features and its statics are unavailable.
 */
package app.web.feature;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class WebViewGlue {
    /**
     * Built once when the class is initialised, so the reflective lookup in load runs a single
     * time per process.
     */
    public static final WebViewGlue FACTORY = new WebViewGlue(load());

    private final WebViewProviderFactoryBoundaryInterface provider;

    private WebViewGlue(WebViewProviderFactoryBoundaryInterface provider) {
        this.provider = provider;
    }

    private static WebViewProviderFactoryBoundaryInterface load() {
        try {
            // Calls the static factory method by reflection, so invoke gets null as its receiver;
            // a missing class or method, a failing call or a linkage error all leave the provider
            // null.
            return (WebViewProviderFactoryBoundaryInterface) Class
                    .forName("org.chromium.support_lib_glue.SupportLibReflectionUtil")
                    .getMethod("createWebViewProviderFactory").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public String[] getWebViewFeatures() {
        // Without glue the list is empty, so every BaseFeature then reports itself unsupported by
        // the WebView.
        return provider == null ? new String[0] : provider.getSupportedFeatures();
    }

    public StaticsBoundaryInterface getStatics() {
        // Unlike the feature list, statics have no empty fallback, so callers must be ready for
        // UnsupportedOperationException.
        if (provider == null) {
            throw new UnsupportedOperationException("No WebView support library glue");
        }
        return provider.getStatics();
    }
}
