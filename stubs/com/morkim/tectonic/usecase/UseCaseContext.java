// Stand-in for the tectonic use-case library: the handle of a running use case. Actors wait on it
// in the use case's thread (the methods taking an actor) until a screen or a call replies under the
// same key (m, h, a, p, l) from any thread; replies stay until reset, so a retried run gets them
// at once. An Exception reply reaches the waiter as an ExecutionException (once). i and t undo,
// abort ends the use case.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public interface UseCaseContext {

    /** The instance id of the use case. */
    String n();

    /** Undoes the step waited on last: the use case goes back to the step before it. */
    void i();

    /** Undoes back to the given step, which is asked again. */
    void t(Step step);

    /** Forgets every reply, so the next waits block for new ones. */
    void reset();

    /** Aborts the use case. */
    void abort();

    /** Replies to the key with data (an Exception is handed to the waiter as a failure). */
    <D> void m(UUID key, D data);

    /** Stores a maybe-value under the key. */
    <D> void p(UUID key, MaybeValue<D> value);

    /** The maybe-value under the key, not set when nothing was replied; does not wait. */
    <D> MaybeValue<D> o(UUID key);

    /** Stores an unset maybe-value under the key. */
    void l(UUID key);

    /** Replies to the key with no data. */
    void h(UUID key);

    /** Replies to several keys at once. */
    <D> void a(Map.Entry<UUID, D>... replies);

    /** Runs the action (unless the key has its reply already) and waits for the reply. */
    <D> D g(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the key. */
    <D> D e(Actor actor, UUID key) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the key; a failure is returned as the value. */
    <D> D c(Actor actor, UUID key) throws InterruptedException, UndoException;

    /** The reply to the key now, null when there is none; does not wait. */
    <D> D r(Actor actor, UUID key);

    /** Waits for the reply to the step under the key. */
    <D> D b(Actor actor, Step step, UUID key) throws InterruptedException, UndoException, ExecutionException;

    /** The reply to the step now, null when there is none; does not wait. */
    <D> D u(Actor actor, Step step, UUID key);

    /** Waits for the reply to the step under the key; a failure is returned as the value. */
    <D> D k(Actor actor, Step step, UUID key) throws InterruptedException, UndoException;

    /** Waits for the reply to the key; failures reach the waiter as ExecutionException. */
    <D> D d(Actor actor, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException;

    /** Runs the action (unless answered already) and waits for the reply to the step. */
    <D> D s(Actor actor, Step step, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException;

    /** Waits for the reply to the step; failures reach the waiter as ExecutionException. */
    <D> D q(Actor actor, Step step, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException;

    /** Runs the work (its failure becomes the reply) and waits; a failure is returned as the value. */
    <D> D v(Actor actor, Step step, UUID key, StepTask work) throws InterruptedException, UndoException;

    /** The reply to the step now, or the alternative when there is none. */
    <D> D f(Actor actor, Step step, UUID key, D alternative);

    /** The reply to the key now, or the alternative when there is none. */
    <D> D j(Actor actor, UUID key, D alternative);

    /** Readable name of k: waits for the reply to the step. */
    default <D> D execute(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return k(actor, step, key);
    }

    /** Readable name of k: shows the step and waits for its reply. */
    default <D> D start(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return k(actor, step, key);
    }

    /** Readable name of h: replies to the key (the route) with no data. */
    default void navigate(UUID key) {
        h(key);
    }

    /** Replies with no data to the key waited on now. */
    default void next() {
    }

    /** Readable name of m for a progress text. */
    default void reportProgress(UUID key, String progress) {
        m(key, progress);
    }
}
