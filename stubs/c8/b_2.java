// Stand-in for Guava's Preconditions and MoreObjects.toStringHelper.
package c8;

public final class b_2 {
    private b_2() {
    }

    public static void m(String template, boolean ok, Object arg) {
        if (!ok) {
            // Uses String.format, whereas Guava's lenient formatting only fills %s and never
            // throws.
            throw new IllegalStateException(String.format(template, arg));
        }
    }

    public static void c(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void l(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static Object h(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static b3.r_2 s(Object self) {
        return new b3.r_2(self.getClass().getSimpleName());
    }
}
