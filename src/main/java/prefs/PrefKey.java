/*
 * Key of a stored preference, known by its name.
 */
package prefs;

public final class PrefKey {
    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }
}
