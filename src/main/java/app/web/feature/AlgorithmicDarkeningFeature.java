/*
 * Decides whether algorithmic darkening is available. The framework check needs API 33. The
 * WebView check needs the base check and then either API 29 or a WebView package whose version
 * name starts with a number of at least 105. The package comes from Api26Helper on API 26 to 28
 * and from WebViewInfo below that, and a missing package counts as unsupported.
 */
package app.web.feature;

import android.content.pm.PackageInfo;
import android.os.Build;

import apihelpers.Api26Helper;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webcompat.WebViewInfo;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    public final Pattern pattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // Anchored at the start of the name, so only the leading digits count. Example: a name
        // starting 104. yields 104, below the threshold, and a name with no leading digit never
        // passes.
        this.pattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override
    public final boolean isSupportedByWebView() {
        if (super.isSupportedByWebView()) {
            return this.versionFeatureSupported(Build.VERSION.SDK_INT);
        }
        return false;
    }

    private boolean versionFeatureSupported(int sdkVersion) {
        if(sdkVersion >= Build.VERSION_CODES.Q) return true;

        PackageInfo packageInfo;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            packageInfo = Api26Helper.currentWebViewPackage();
        } else {
            packageInfo = null;
            try {
                packageInfo = WebViewInfo.loadPackageInfo();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // No package info; the feature is reported as unsupported.
            }
        }
        if(packageInfo != null) {
            Matcher matcher = this.pattern.matcher(packageInfo.versionName);
            if (matcher.find()
                    && Integer.parseInt(
                            packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                return true;
            }
        }

        return false;
    }
}
