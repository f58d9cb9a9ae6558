// Stand-in for the tectonic use-case library: the name some actors give the handle UseCaseContext;
// each member is one of UseCaseContext's.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public interface UseCaseExecutor extends UseCaseContext {

    default <D> D call(Actor actor, Step step, UUID key) throws InterruptedException, UndoException, ExecutionException {
        return waitForStep(actor, step, key);
    }

    default <D> D execute(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException {
        return runAndWait(actor, key, action);
    }

    default <D> D waitFor(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException {
        return runAndWait(actor, key, action);
    }

    default <D> D waitForResult(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException {
        return runAndWait(actor, key, action);
    }

    /** Marks the wait point: the reply now, if any; does not block (the screen's listeners reply later). */
    default <D> D await(Actor actor, UUID key) throws InterruptedException, UndoException {
        return replyNow(actor, key);
    }

    /** Goes back one step (undoLastStep). */
    default void cancel() {
        undoLastStep();
    }

    default void complete(UUID key) {
        replyEmpty(key);
    }

    default void run(UUID key) {
        replyEmpty(key);
    }

    default void start(UUID key) {
        replyEmpty(key);
    }

    default <D> void set(UUID key, D value) {
        replyTo(key, value);
    }

    default <D> void publish(UUID key, D value) {
        replyTo(key, value);
    }

    default <D> void postResult(UUID key, D value) {
        replyTo(key, value);
    }

    default void fail(UUID key, Exception failure) {
        replyTo(key, failure);
    }

    /** The value under the key as a MaybeValue, not present when nothing was replied. */
    @SuppressWarnings("unchecked")
    default <D> MaybeValue<D> get(UUID key) {
        MaybeValue<D> value = storedValue(key);
        if (value instanceof MaybeValue) {
            return value;
        }
        return value.isPresent() ? new MaybeValue<>(value.get()) : new MaybeValue<>();
    }
}
