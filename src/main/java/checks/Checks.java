/*
 * Value checks used by the ANR detector and the measurement manager: null checks naming the value or
 * parameter, and null-safe equality.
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

    public static void checkParameter(String name, Object value) {
        NullChecks.checkParameter(name, value);
    }
}
