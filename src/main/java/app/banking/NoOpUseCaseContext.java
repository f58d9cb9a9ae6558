package app.banking;

import androidx.annotation.NonNull;

import com.morkim.tectonic.usecase.b_2;
import com.morkim.tectonic.usecase.d_2;
import com.morkim.tectonic.usecase.f_2;
import com.morkim.tectonic.usecase.q_2;

import navigation.Step;


import java.util.Map;
import java.util.UUID;

/**
 * Use case context that does nothing; lookups return null or the given fallback.
 */
public class NoOpUseCaseContext implements q_2 {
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
    public <D> void p(UUID key, f_2<D> value) {

    }

    /**
     * Nothing is stored, so o returns null even after p was called with the same key.
     */
    @Override
    public <D> f_2<D> o(UUID key) {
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
    public <D> D g(@NonNull b_2 act, UUID vararg, Runnable actions) {
        return null;
    }

    @Override
    public <D> D e(@NonNull b_2 act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D c(@NonNull b_2 act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D r(@NonNull b_2 act, UUID vararg) {
        return null;
    }

    @Override
    public <D> D b(@NonNull b_2 act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D u(@NonNull b_2 act, Step step, UUID vararg) {
        return null;
    }

    @Override
    public <D> D k(@NonNull b_2 act, Step step, UUID vararg) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D d(@NonNull b_2 act, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D s(@NonNull b_2 act, Step step, UUID vararg, Runnable actions) {
        return null;
    }

    @SafeVarargs
    @Override
    public final <D> D q(@NonNull b_2 act, Step step, UUID vararg, Class<? extends Exception>... handledExceptionClasses) {
        return null;
    }

    @Override
    public <D> D v(@NonNull b_2 act, Step step, UUID vararg, d_2 handler) {
        return null;
    }

    /**
     * Returns the caller's alternative unchanged, including null if that was passed.
     */
    @Override
    public <D> D f(@NonNull b_2 act, Step step, UUID vararg, D alternative) {
        return alternative;
    }

    @Override
    public <D> D j(@NonNull b_2 act, UUID vararg, D alternative) {
        return alternative;
    }

}
