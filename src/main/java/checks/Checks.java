/*
 * Value checks used by the ANR detector, the measurement manager and the web delegate: null checks
 * naming the value or parameter, null-safe equality, and state checks that throw
 * IllegalStateException with the given message.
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

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
