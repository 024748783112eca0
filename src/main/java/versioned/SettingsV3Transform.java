/*
 * Reads version 3 settings: cache_duration (seconds, default 3600) and features.collect_reports
 * (default true); they expire that long after now.
 */
package versioned;

import env.SettingsEnvironment;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsJsonTransform;

public class SettingsV3Transform implements SettingsJsonTransform {
    public final int kind;

    public SettingsV3Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings fromJson(SettingsEnvironment environment, JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject features = json.optJSONObject("features");
        // A missing features object counts as collecting reports; when the object is present, a
        // missing collect_reports key also counts as true.
        boolean collectReports = features == null || features.optBoolean("collect_reports", true);
        // The 1000L widens the product to long before multiplying, so a large cache_duration
        // cannot overflow int; with the default 3600 the expiry is now + 3,600,000 ms.
        return new Settings(3, cacheDuration, collectReports,
                environment.getCurrentTimeMillis() + cacheDuration * 1000L);
    }
}
