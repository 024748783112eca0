/*
 * What settings parsing needs from its surroundings: the current time.
 */
package env;

public class SettingsEnvironment {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
