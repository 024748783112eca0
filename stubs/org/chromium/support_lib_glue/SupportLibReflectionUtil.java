// Stand-in for the installed WebView APK's support-library glue: the features it reports and its multi-process mode.
package org.chromium.support_lib_glue;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class SupportLibReflectionUtil {
    /** The features of the installed WebView. */
    public static final Set<String> FEATURES = new CopyOnWriteArraySet<>();
    public static volatile boolean multiProcess;

    private SupportLibReflectionUtil() {
    }

    public static WebViewProviderFactoryBoundaryInterface createWebViewProviderFactory() {
        StaticsBoundaryInterface statics = () -> multiProcess;
        return new WebViewProviderFactoryBoundaryInterface() {
            @Override
            public String[] getSupportedFeatures() {
                return FEATURES.toArray(new String[0]);
            }

            @Override
            public StaticsBoundaryInterface getStatics() {
                return statics;
            }
        };
    }
}
