/*
 * Declares a single-method interface whose getText2 returns a String.
 */
package app.data;

public interface TextSource {

    String getText2();
}
