/*
 * A WebView feature that the WebView side offers only from API level `level` on.
 */
package app.web.feature;

import android.os.Build;

public class LeveledFeature extends BaseFeature {
    public final int level;

    public LeveledFeature(int level, String publicName, String internalName) {
        super(publicName, internalName);
        this.level = level;
    }

    @Override
    public boolean isSupportedByWebView() {
        return Build.VERSION.SDK_INT >= level && super.isSupportedByWebView();
    }
}
