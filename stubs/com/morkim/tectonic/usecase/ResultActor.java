// Stand-in for the tectonic use-case library: a result actor, told when a use case completes
// (onUseCaseComplete, with its result) or is aborted (onUseCaseCancel).
package com.morkim.tectonic.usecase;

public interface ResultActor<E, R> {

    void onUseCaseComplete(E event, R result);

    void onUseCaseCancel(E event);
}
