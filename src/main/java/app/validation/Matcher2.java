/*
 * Abstract hook that returns a count computed over a CharSequence.
 */
package app.validation;

public abstract class Matcher2 {

    public abstract int count(CharSequence password);
}
