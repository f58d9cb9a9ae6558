// Stand-in for the tectonic use-case library: a value that may or may not be set.
package com.morkim.tectonic.usecase;

public class MaybeValue<D> {

    final boolean set;
    final D value;

    MaybeValue() {
        set = false;
        value = null;
    }

    public MaybeValue(D value) {
        this.set = true;
        this.value = value;
    }

    /** Whether a value was given. */
    public boolean isPresent() {
        return set;
    }

    /** The value, null when none was given. */
    public D get() {
        return value;
    }
}
