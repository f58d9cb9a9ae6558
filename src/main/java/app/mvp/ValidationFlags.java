package app.mvp;

/**
 * Error bits of a form's validation result; NONE is the empty set (every field valid).
 */
public interface ValidationFlags {
    int NONE = 0;
}
