package strings;

/**
 * Starts an HTML text from its parts; the caller appends the rest to the builder returned.
 */
public final class HtmlConcat {

    private HtmlConcat() {
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
