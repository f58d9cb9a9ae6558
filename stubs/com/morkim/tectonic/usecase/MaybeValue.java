// Stand-in for the tectonic use-case library: the readable name of f_2 (a value that may be set).
package com.morkim.tectonic.usecase;

public class MaybeValue<D> extends f_2<D> {

    MaybeValue() {
        super();
    }

    public MaybeValue(D value) {
        super(value);
    }

    public D get() {
        return b();
    }

    public boolean isPresent() {
        return a();
    }
}
