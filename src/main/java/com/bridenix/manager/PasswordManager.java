package com.bridenix.manager;

import app.banking.StatusCode;
import app.banking.UuidStore;

import com.bridenix.mfp.ChangePasswordRequest;
import com.bridenix.mfp.ResetPasswordRequest;
import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import domain.PasswordChangeRequest;
import ai.PasswordValue;

import navigation.Step;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.uc.ChangePasswordException;
import lib.ibm.uc.PasswordUseCase;
import lib.ibm.uc.ResetException;
import lib.ibm.uc.RegisterCredentials;

import app.mvp.ItemAdapter;

import org.json.JSONObject;

/**
 * Password management.
 *
 * <p>Handles two password scenarios:
 * <ul>
 *     <li>Reset password: uses {@link ResetPasswordRequest} to set a new password.</li>
 *
 *     <li>Change password: uses {@link ChangePasswordRequest} with the current
 *         and the new password.</li>
 * </ul>
 */
public class PasswordManager implements RegisterCredentials.SessionStore<StatusCode>,
    PasswordUseCase.PasswordGateway<StatusCode> {

    /**
     * Reset and change share this id, so both results come back under the same key.
     */
    public static final UUID PASSWORD_REQUEST_ID = UuidStore.getOrCreateUuid(2, PasswordManager.class);

    public ItemAdapter<StatusCode> session;
    public StatusCode syncKey;
    public UseCaseContext useCaseRunner;

    /**
     * Creates a new password manager with the required dependencies.
     *
     * @param session Session adapter for authentication coordination
     */
    @Inject
    public PasswordManager(ItemAdapter<StatusCode> session) {

        this.session = session;
    }

    @Override
    public void attach(StatusCode key, UseCaseContext useCaseRunner) {

        this.syncKey = key;
        this.useCaseRunner = useCaseRunner;
    }


    // =========================================
    // Reset Password
    // =========================================

    /**
     * Resets the password via {@link ResetPasswordRequest}.
     *
     * @throws InterruptedException If the operation is cancelled
     * @throws ResetException If the password reset fails
     */
    @Override
    public void saveSession(String email, PasswordValue value)
            throws InterruptedException, ResetException, UndoException {

        try {
            // removeItem sits inside the try, so finally re-adds syncKey even if removal itself
            // throws.
            session.removeItem(syncKey);

            // The email is passed on as the id argument of ResetPasswordRequest.
            useCaseRunner.runAndWait(this, PASSWORD_REQUEST_ID, () -> resetPassword(email, value));

        } catch (ExecutionException ex) {

            // The cause is unwrapped, so ResetException carries the request's own error, not the
            // ExecutionException.
            throw new ResetException(ex.getCause());
        }
        finally {
            session.addItem(syncKey);
        }
    }

    private void resetPassword(String id, PasswordValue password) {

        ResponseListener l = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Success carries no value; only the id is passed to h.
                useCaseRunner.replyEmpty(PASSWORD_REQUEST_ID);
            }

            @Override
            public void onError(Exception ex) {
                useCaseRunner.replyTo(PASSWORD_REQUEST_ID, ex);
            }
        };

        new ResetPasswordRequest(id, password.getValue(), l).execute();
    }


    // =========================================
    // Change Password
    // =========================================

    /**
     * Changes the password of the logged-in user, sending the current password along.
     */
    @Override
    public void changePassword(PasswordChangeRequest passwords)
            throws ResetException, UndoException, InterruptedException, ChangePasswordException {

        // Here removal runs before the try, so if removeItem throws, the finally block is skipped.
        session.removeItem(syncKey);

        try {
            useCaseRunner.runAndWait(this, PASSWORD_REQUEST_ID, () -> requestPasswordChange(passwords));

        } catch (ExecutionException ex) {

            // Change failures are also reported as ResetException, with the unwrapped cause.
            throw new ResetException(ex.getCause());
        }
        finally {
            session.addItem(syncKey);
        }
    }

    private void requestPasswordChange(PasswordChangeRequest passwords) {

        // Both values are read when the task runs, before the request is built; a null password
        // object fails here.
        String oldPass = passwords.getOldPassword().getValue();
        String newPass = passwords.getNewPassword().getValue();

        ResponseListener l = new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                useCaseRunner.replyEmpty(PASSWORD_REQUEST_ID);
            }

            @Override
            public void onError(Exception ex) {
                useCaseRunner.replyTo(PASSWORD_REQUEST_ID, ex);
            }
        };

        // ChangePasswordRequest takes the old password first, then the new one.
        new ChangePasswordRequest(oldPass, newPass, l).execute();
    }


    @Override
    public void onUseCaseEnd(StatusCode key) {

    }

    @Override
    public void onStepChanged(Step step, boolean started) {

    }

    @Override
    public void onUseCaseEvent(StatusCode key) {

    }
}
