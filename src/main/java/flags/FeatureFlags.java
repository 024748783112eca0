/*
 * Feature flags: a flag is on when the system property feature.NAME is "true".
 */
package flags;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(String name) {
        return Boolean.getBoolean("feature." + name);
    }
}
