// Stand-in for Firebase Remote Config's container: a set of config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    public final Map<String, String> values;

    public ConfigContainer(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConfigContainer && ((ConfigContainer) other).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
