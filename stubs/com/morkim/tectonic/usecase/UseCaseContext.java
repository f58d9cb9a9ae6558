// Stand-in for the tectonic use-case library: the handle of a running use case. Actors wait on it in the
// use case's thread (the methods taking an actor) until a screen or a call replies under the same key
// (replyTo, replyEmpty, replyAll, storeValue, storeUnset) from any thread; replies stay until reset, so
// a retried run gets them at once. An Exception reply reaches the waiter as an ExecutionException
// (once). undoLastStep and undoBackTo undo, abort ends the use case.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public interface UseCaseContext {

    /** The instance id of the use case. */
    String getInstanceId();

    /** Undoes the step waited on last: the use case goes back to the step before it. */
    void undoLastStep();

    /** Undoes back to the given step, which is asked again. */
    void undoBackTo(Step step);

    /** Forgets every reply, so the next waits block for new ones. */
    void reset();

    /** Aborts the use case. */
    void abort();

    /** Replies to the key with data (an Exception is handed to the waiter as a failure). */
    <D> void replyTo(UUID key, D data);

    /** Stores a maybe-value under the key. */
    <D> void storeValue(UUID key, MaybeValue<D> value);

    /** The maybe-value under the key, not set when nothing was replied; does not wait. */
    <D> MaybeValue<D> storedValue(UUID key);

    /** Stores an unset maybe-value under the key. */
    void storeUnset(UUID key);

    /** Replies to the key with no data. */
    void replyEmpty(UUID key);

    /** Replies to several keys at once. */
    <D> void replyAll(Map.Entry<UUID, D>... replies);

    /** Runs the action (unless the key has its reply already) and waits for the reply. */
    <D> D runAndWait(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the key. */
    <D> D waitForReply(Actor actor, UUID key) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the key; a failure is returned as the value. */
    <D> D waitForOutcome(Actor actor, UUID key) throws InterruptedException, UndoException;

    /** The reply to the key now, null when there is none; does not wait. */
    <D> D replyNow(Actor actor, UUID key);

    /** Waits for the reply to the step under the key. */
    <D> D waitForStep(Actor actor, Step step, UUID key) throws InterruptedException, UndoException, ExecutionException;

    /** The reply to the step now, null when there is none; does not wait. */
    <D> D stepReplyNow(Actor actor, Step step, UUID key);

    /** Waits for the reply to the step under the key; a failure is returned as the value. */
    <D> D waitForStepOutcome(Actor actor, Step step, UUID key) throws InterruptedException, UndoException;

    /** Waits for the reply to the key; failures reach the waiter as ExecutionException. */
    <D> D waitForReplyHandling(Actor actor, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException;

    /** Runs the action (unless answered already) and waits for the reply to the step. */
    <D> D runStepAndWait(Actor actor, Step step, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the step; failures reach the waiter as ExecutionException. */
    <D> D waitForStepHandling(Actor actor, Step step, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException;

    /** Runs the work (its failure becomes the reply) and waits; a failure is returned as the value. */
    <D> D runTaskAndWait(Actor actor, Step step, UUID key, StepTask work) throws InterruptedException, UndoException;

    /** The reply to the step now, or the alternative when there is none. */
    <D> D stepReplyOr(Actor actor, Step step, UUID key, D alternative);

    /** The reply to the key now, or the alternative when there is none. */
    <D> D replyOr(Actor actor, UUID key, D alternative);

    /** Another name of waitForStepOutcome: waits for the reply to the step. */
    default <D> D execute(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return waitForStepOutcome(actor, step, key);
    }

    /** Another name of waitForStepOutcome: shows the step and waits for its reply. */
    default <D> D start(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return waitForStepOutcome(actor, step, key);
    }

    /** Another name of replyEmpty: replies to the key (the route) with no data. */
    default void navigate(UUID key) {
        replyEmpty(key);
    }

    /** Replies with no data to the key waited on now. */
    default void next() {
    }

    /** Another name of replyTo for a progress text. */
    default void reportProgress(UUID key, String progress) {
        replyTo(key, progress);
    }
}
