package format;

/** Message formatting helpers. */
public final class StringFormat {
    private StringFormat() {
    }

    /** Appends the text and the number to the builder and returns the whole text. */
    public static String concat(StringBuilder sb, String text, int value) {
        return sb.append(text).append(value).toString();
    }
}
