package strings;

/**
 * Joins strings into one.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The parts one after another; a null part appends "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
