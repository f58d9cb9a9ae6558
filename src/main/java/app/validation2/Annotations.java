/*
 * Groups fifteen nested annotation types that declare no members and no retention or target
 * meta-annotations. Without a retention annotation they get class retention, so they are not
 * visible through reflection at runtime.
 */
package app.validation2;

public class Annotations {

    public @interface Marker2 {

    }

    public @interface MinLength {
    }

    public @interface MaxLength {
    }

    public @interface Email {
    }

    public @interface Pattern2 {
    }

    public @interface Digits {
    }

    public @interface Size {
    }

    public @interface Nonempty {
    }

    public @interface Range {
    }

    public @interface NotNull {
    }

    public @interface Length {
    }

    public @interface Min {
    }

    public @interface Max {
    }

    public @interface Positive {
    }

    public @interface Negative {
    }
}
