/*
 * Parsed crash-reporting settings and when they expire.
 */
package settings;

public class Settings {
    public final int settingsVersion;
    /**
     * How long the settings stay cached, in seconds.
     */
    public final int cacheDurationSeconds;
    public final boolean collectReports;
    /**
     * The time in milliseconds after which the settings are stale; SettingsV3Transform sets it to
     * the environment's current time plus cacheDurationSeconds × 1000.
     */
    public final long expiresAtMillis;

    public Settings(int settingsVersion, int cacheDurationSeconds, boolean collectReports, long expiresAtMillis) {
        this.settingsVersion = settingsVersion;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.collectReports = collectReports;
        this.expiresAtMillis = expiresAtMillis;
    }
}
