// Stand-in for the tectonic use-case library: a result actor, told when a use case completes
// (B1, with its result) or is aborted (M).
package com.morkim.tectonic.usecase;

public interface ResultActor<E, R> {

    void B1(E event, R result);

    void M(E event);
}
