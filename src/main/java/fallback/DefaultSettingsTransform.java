/*
 * For settings of an unknown version: the default values, cached for an hour.
 */
package fallback;

import env.SettingsEnvironment;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsJsonTransform;

public class DefaultSettingsTransform implements SettingsJsonTransform {
    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings fromJson(SettingsEnvironment environment, JSONObject json) {
        return new Settings(0, 3600, true, environment.getCurrentTimeMillis() + 3600 * 1000L);
    }
}
