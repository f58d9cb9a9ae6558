// Stand-in for the tectonic use-case library: the readable name of the triggers n_2.
package com.morkim.tectonic.usecase;

public interface UseCaseRunner<E> extends n_2<E> {

    /** Starts the use case of the event and tells the handler how it ended. */
    default E execute(E event, ResultHandler handler) {
        return Q1(event, new g_2<Object, Object>() {
            @Override
            public void B1(Object ended, Object result) {
                handler.onResult(ended, result);
            }

            @Override
            public void M(Object ended) {
                handler.onCancel(ended);
            }
        });
    }
}
