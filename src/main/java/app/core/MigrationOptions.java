/*
 * Options of a store migration: the keys to migrate.
 */
package app.core;

import java.util.Set;

public final class MigrationOptions {
    public final Set<String> keys;

    public MigrationOptions(Set<String> keys) {
        this.keys = keys;
    }
}
