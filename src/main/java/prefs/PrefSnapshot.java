/*
 * Preferences read at one moment, by key.
 */
package prefs;

import java.util.Collections;
import java.util.Map;

public final class PrefSnapshot {
    private final Map<PrefKey, Object> values;

    public PrefSnapshot(Map<PrefKey, Object> values) {
        this.values = values;
    }

    /**
     * Gives a read-only view of the map the constructor stored, which was not copied, so later
     * changes to that map show through it.
     */
    public Map<PrefKey, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }
}
