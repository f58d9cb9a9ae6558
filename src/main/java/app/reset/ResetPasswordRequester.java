/*
 * Sends a password reset request and blocks the calling flow until the request's listener replies.
 * attach must run first to store the StatusCode and UseCaseContext. saveSession then removes that
 * StatusCode from the ItemAdapter, runs sendResetRequest through runAndWait keyed by
 * resetRequestId, and adds the StatusCode back when done. The response listener answers that key
 * with an empty reply or with the exception, which ends the wait.
 */
package app.reset;

import ai.PasswordValue;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResetPasswordRequest;
import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;

import navigation.Step;

import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.ResetException;

import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Responds for password reset process.
 */
public class ResetPasswordRequester implements RegisterCredentials.SessionStore<StatusCode> {
    public ItemAdapter<StatusCode> loader;
    public StatusCode session;
    public com.morkim.tectonic.usecase.UseCaseContext usecaseHandler;
    /**
     * Computed once at class load and shared by every instance, so all requesters wait and reply
     * on the same key.
     */
    public static final UUID resetRequestId =  UuidStore.getOrCreateUuid(1, ResetPasswordRequester.class);
    public ResetPasswordRequester(ItemAdapter<StatusCode> loader) {
        this.loader = loader;
    }

    @Override
    public void saveSession(String username, PasswordValue password) throws InterruptedException, UndoException, ResetException {
        // If attach has not run, usecaseHandler is null and the runAndWait call below throws
        // NullPointerException.
        loader.removeItem(session);

        try {
            usecaseHandler.runAndWait(this, resetRequestId, () -> sendResetRequest(username, password));
        } catch (ExecutionException e) {
            throw new ResetException(e.getCause());
        } finally {
            // Runs on success, failure or interruption, so the StatusCode removed above is always
            // restored.
            loader.addItem(session);
        }
    }

    private void sendResetRequest(String username, PasswordValue password) {
        new ResetPasswordRequest(username, password.getValue(), new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject obtained) {
                getUsecaseHandler(ResetPasswordRequester.this).replyEmpty(resetRequestId);
            }

            @Override
            public void onError(Exception exception) {
                getUsecaseHandler(ResetPasswordRequester.this).replyTo(resetRequestId, exception);
            }
        }).execute();
    }

    @Override
    public void attach(StatusCode session, com.morkim.tectonic.usecase.UseCaseContext usecaseHandler) {
        this.session = session;
        this.usecaseHandler = usecaseHandler;
    }

    @Override
    public void onCancel(StatusCode session) {

    }

    @Override
    public void onResult(Step result, boolean succeed) {

    }

    @Override
    public void detach(StatusCode session) {

    }

    public static com.morkim.tectonic.usecase.UseCaseContext getUsecaseHandler(ResetPasswordRequester requester) {
        return requester.usecaseHandler;
    }

    public static UUID getRequestId() {
        return resetRequestId;
    }
}
