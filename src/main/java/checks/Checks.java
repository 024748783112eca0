/*
 * Value checks used by the ANR detector: a null check naming the value, and null-safe equality.
 */
package checks;

public final class Checks {
    private Checks() {
    }

    public static void checkValue(String name, Object value) {
        NullChecks.checkExpression(name, value);
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
