package text;

/** String building helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the parts to the builder and returns the whole text. */
    public static String concat(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
