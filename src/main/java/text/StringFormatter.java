package text;

/**
 * Joins two texts into one (a value and the separator or suffix that follows it).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String join(String text, String suffix) {
        return String.valueOf(text) + suffix;
    }
}
