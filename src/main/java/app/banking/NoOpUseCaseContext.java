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
    /**
     * Returns an empty string, not null.
     */
    @Override
    public String n() {
        return "";
    }

    @Override
    public void i() {

    }

    @Override
    public void t(Step step) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void abort() {

    }

    @Override
    public <D> void m(UUID authId, D data) {

    }

    @Override
    public <D> void p(UUID key, MaybeValue<D> value) {

    }

    /**
     * Nothing is stored, so o returns null even after p was called with the same key.
     */
    @Override
    public <D> MaybeValue<D> o(UUID key) {
        return null;
    }

    @Override
    public void l(UUID actorId) {

    }

    @Override
    public void h(UUID actorId) {

    }

    @SafeVarargs
    @Override
    public final <D> void a(Map.Entry<UUID, D>... keyValues) {

    }

    /**
     * The methods returning D give null, so callers reading a result must accept null; only f and
     * j return a value, the alternative passed in.
     */
    @Override
    public <D> D g(@NonNull Actor act, UUID vararg, Runnable actions) {
        return null;
    }

    @Override
    public <D> D e(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D c(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D r(@NonNull Actor act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D b(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D u(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D k(@NonNull Actor act, Step step, UUID vararg) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D d(@NonNull Actor act, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D s(@NonNull Actor act, Step step, UUID vararg, Runnable actions) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D q(@NonNull Actor act, Step step, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D v(@NonNull Actor act, Step step, UUID vararg, StepTask handler) {
        return null;
    }

    /**
     * Returns the caller's alternative unchanged, including null if that was passed.
     */
    @Override
    public <D> D f(@NonNull Actor act, Step step, UUID vararg, D alternative) {
        return alternative;
    }

    @Override
    public <D> D j(@NonNull Actor act, UUID vararg, D alternative) {
        return alternative;
    }

}
