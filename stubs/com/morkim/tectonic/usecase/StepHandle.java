// Stand-in for the tectonic use-case library: the readable name one use case gives the handle q_2;
// each member is one of q_2's.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.UUID;

public interface StepHandle extends q_2 {

    default <D> void replyWith(UUID key, D value) {
        m(key, value);
    }

    default void replyDone(UUID key) {
        h(key);
    }

    default <D> D waitFor(b_2 actor, Step step, UUID key) throws InterruptedException, UndoException {
        return k(actor, step, key);
    }

    /** Waits for a reply other than the current one. */
    <D> D waitAgain(b_2 actor, Step step, UUID key, D current) throws InterruptedException, UndoException;

    /** Goes back one step (i). */
    default void interrupt() {
        i();
    }

    default void undoTo(Step step) {
        t(step);
    }
}
