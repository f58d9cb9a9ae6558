// Stand-in for the tectonic use-case library: the name one use case gives the handle UseCaseContext;
// each member is one of UseCaseContext's.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.UUID;

public interface StepHandle extends UseCaseContext {

    default <D> void replyWith(UUID key, D value) {
        replyTo(key, value);
    }

    default void replyDone(UUID key) {
        replyEmpty(key);
    }

    default <D> D waitFor(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return waitForStepOutcome(actor, step, key);
    }

    /** Waits for a reply other than the current one. */
    <D> D waitAgain(Actor actor, Step step, UUID key, D current) throws InterruptedException, UndoException;

    /** Goes back one step (undoLastStep). */
    default void interrupt() {
        undoLastStep();
    }

    default void undoTo(Step step) {
        undoBackTo(step);
    }
}
