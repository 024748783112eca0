/*
 * Mode 0 reports whether the WebView has multi-process enabled, but only after the base check and
 * the MULTI_PROCESS flag pass. It throws UnsupportedOperationException when that feature is
 * unsupported. Any other mode needs the MULTI_PROFILE flag and then the base check.
 */
package app.web.feature;

import flags.FeatureFlags;

public final class MultiProcessFeature extends LeveledFeature {
    public final int mode;

    public MultiProcessFeature(int mode, String publicName, String internalName) {
        super(2, publicName, internalName);
        this.mode = mode;
    }

    @Override
    public final boolean isSupportedByWebView() {
        switch(mode) {
            case 0:
                if (super.isSupportedByWebView() && FeatureFlags.isEnabled("MULTI_PROCESS")) {
                    if (!WebFeatures.MULTI_PROCESS.isSupportedByWebView()) {
                        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                    }
                    return WebViewGlue.FACTORY.getStatics().isMultiProcessEnabled();
                }
                return false;
            default:
                return FeatureFlags.isEnabled("MULTI_PROFILE") && super.isSupportedByWebView();
        }
    }
}
