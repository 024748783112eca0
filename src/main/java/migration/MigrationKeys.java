/*
 * Key set that asks a migration for every key; callers recognise it by identity.
 */
package migration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MigrationKeys {
    public static final Set<String> ALL_KEYS = Collections.unmodifiableSet(new LinkedHashSet<>());

    private MigrationKeys() {
    }
}
