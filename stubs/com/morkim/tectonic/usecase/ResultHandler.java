// Stand-in for the tectonic use-case library: a callback for the end of a use case started through
// UseCaseRunner.execute: onResult on completion, onCancel on abort.
package com.morkim.tectonic.usecase;

public interface ResultHandler {

    void onResult(Object event, Object result);

    void onCancel(Object event);
}
