/*
 * Registers an online banking user as a session store. attach stores the status item and the
 * use-case context. saveSession then takes the item off the adapter, runs the network request
 * through the context, waits for it, and always re-adds the item. The request's listener ends the
 * wait by replying under REGISTRAR_ID: an empty reply on success, or the exception on error. An
 * ExecutionException from the wait is rethrown as RegistrarException with its cause.
 */
package app.component2;

import ai.PasswordValue;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.RegisterOnlineBankingUser;
import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.RegisterCredentials.SessionStore;
import lib.ibm.uc.RegistrarException;

import org.json.JSONObject;

public class OnlineBankingRegistrar implements SessionStore<StatusCode> {

    /**
     * Used as the key for runAndWait and for both replies, so all three refer to the same pending
     * action.
     */
    public static final UUID REGISTRAR_ID = UuidStore.getOrCreateUuid(1, OnlineBankingRegistrar.class);

    public ItemAdapter<StatusCode> adapter;
    public StatusCode statusCode;
    public UseCaseContext useCaseExecutor;

    public OnlineBankingRegistrar(ItemAdapter<StatusCode> adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run before saveSession, which uses both values without null checks; a later call
     * replaces them.
     */
    @Override
    public void attach(StatusCode item, UseCaseContext executor) {
        this.statusCode = item;
        this.useCaseExecutor = executor;
    }

    @Override
    public void saveSession(final String identifier, final PasswordValue password) throws InterruptedException, RegistrarException, UndoException {
        // The item is taken off the adapter while the registration runs and put back afterwards
        adapter.removeItem(statusCode);
        try {
            // Any exception other than ExecutionException passes to the caller unchanged, and the
            // finally block still re-adds the item.
            useCaseExecutor.runAndWait(this, REGISTRAR_ID, () -> registerOnline(identifier, password));
        } catch (ExecutionException e) {
            // Unwraps to the cause, so the RegistrarException carries the registration error
            // itself rather than the wrapper.
            throw new RegistrarException(e.getCause());
        } finally {
            adapter.addItem(statusCode);
        }
    }

    private void registerOnline(String identifier, PasswordValue password) {
        // Sends the password's raw value. The listener replies through the use-case context
        // captured by attach.
        new RegisterOnlineBankingUser(identifier, password.getValue(), new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The numeric status and JSON response are not read; success only releases the
                // wait with an empty reply.
                getRegistryOf(OnlineBankingRegistrar.this).replyEmpty(REGISTRAR_ID);
            }

            @Override
            public void onError(Exception e) {
                getRegistryOf(OnlineBankingRegistrar.this).replyTo(REGISTRAR_ID, e);
            }
        }).execute();
    }

    @Override
    public void onCancelled(Step step, boolean isCancelled) {
    }

    @Override
    public void onPause(StatusCode param) {
    }

    @Override
    public void onReset(StatusCode param) {
    }

    public static UUID getRegistrarId() {
        return REGISTRAR_ID;
    }

    /**
     * Lets the anonymous listener reach the instance's use-case context; it returns null before
     * attach.
     */
    public static UseCaseContext getRegistryOf(OnlineBankingRegistrar obj) {
        return obj.useCaseExecutor;
    }
}
