/*
 * Offers three static entry points, each returning a new StringBuilder that already holds the
 * given text.
 */
package app.cards;

public final class TextBuilder {

    public static StringBuilder append(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder start(String text) {
        return append(text);
    }

    public static StringBuilder of(String text) {
        return append(text);
    }

}
