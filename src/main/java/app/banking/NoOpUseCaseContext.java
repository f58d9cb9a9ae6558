/*
 * Implements every UseCaseContext operation without side effects or blocking. Void methods discard
 * their arguments, getInstanceId returns an empty string, storedValue and every wait or run method
 * return null at once, and only replyOr and stepReplyOr hand back a caller-supplied value. Passed
 * Runnables and StepTasks are never invoked, so work a caller routes through runAndWait, such as
 * the requests DeviceController starts, never happens.
 */
package app.banking;

import androidx.annotation.NonNull;

import com.morkim.tectonic.usecase.Actor;
import com.morkim.tectonic.usecase.StepTask;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;


import java.util.Map;
import java.util.UUID;

/**
 * Use case context that does nothing; lookups return null or the given fallback.
 */
public class NoOpUseCaseContext implements UseCaseContext {
    @Override
    public String getInstanceId() {
        return "";
    }

    @Override
    public void undoLastStep() {

    }

    @Override
    public void undoBackTo(Step step) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void abort() {

    }

    @Override
    public <D> void replyTo(UUID authId, D data) {

    }

    @Override
    public <D> void storeValue(UUID key, MaybeValue<D> value) {

    }

    @Override
    public <D> MaybeValue<D> storedValue(UUID key) {
        // Returns null rather than an empty MaybeValue, so callers have to null-check before using
        // the result.
        return null;
    }

    @Override
    public void storeUnset(UUID actorId) {

    }

    @Override
    public void replyEmpty(UUID actorId) {

    }

    @SafeVarargs
    @Override
    public final <D> void replyAll(Map.Entry<UUID, D>... keyValues) {

    }

    @Override
    public <D> D runAndWait(@NonNull Actor act, UUID vararg, Runnable actions) {
        // Returns immediately without running actions; a caller assigning the result to a
        // primitive would hit NullPointerException on unboxing.
        return null;
    }

    @Override
    public <D> D waitForReply(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D waitForOutcome(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D replyNow(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D waitForStep(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D stepReplyNow(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D waitForStepOutcome(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D waitForReplyHandling(@NonNull Actor act, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D runStepAndWait(@NonNull Actor act, Step step, UUID vararg, Runnable actions) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D waitForStepHandling(@NonNull Actor act, Step step, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D runTaskAndWait(@NonNull Actor act, Step step, UUID vararg, StepTask handler) {
        // The handler is never invoked.
        return null;
    }

    @Override
    public <D> D stepReplyOr(@NonNull Actor act, Step step, UUID vararg, D alternative) {
        // Returns the caller's fallback unchanged, even when it is null.
        return alternative;
    }

    @Override
    public <D> D replyOr(@NonNull Actor act, UUID vararg, D alternative) {
        return alternative;
    }

}
