/*
 * Turns a settings JSON object into Settings.
 */
package settings;

import env.SettingsEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings fromJson(SettingsEnvironment environment, JSONObject json) throws JSONException;
}
