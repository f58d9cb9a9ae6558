/*
 * Registers credentials by sending a card verification request and blocking until its asynchronous
 * callback posts a result. attach must run first to store the step state and the UseCaseContext
 * that carries replies. register stamps the token onto the credentials, signals the controller
 * around the request, and waits on requestId. The callback replies with a LoginResult or an
 * exception, and register turns failures from the wait into UndoException or
 * AuthenticatorException.
 */
package auth;

import ae.selmelor.digitalksa.model.ContactInfo;

import app.model.LoginResult;

import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import app.banking.StatusCode;
import app.banking.UuidStore;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.model4.CardVerifyRequest;

import app.mvp.ItemAdapter;

import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.AuthenticatorException;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class LoginUseCase implements RegisterCredentials.RegistrarService<StatusCode, ContactInfo> {

    /**
     * Static, so every instance waits and replies under the same id.
     */
    public static final UUID requestId = UuidStore.getOrCreateUuid(1, LoginUseCase.class);
    public ItemAdapter<StatusCode> controller;
    public UseCaseContext resultSink;
    public StatusCode state;
    public String token;

    public LoginUseCase(ItemAdapter<StatusCode> controller, String token) {
        this.controller = controller;
        this.token = token;
    }

    /**
     * Both callback paths reply under requestId, which is the id register waits on, so either path
     * releases the blocked caller.
     */
    private void performRequest(final ContactInfo command) {
        CardVerifyRequest request = new CardVerifyRequest(command, new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                getResultSink(LoginUseCase.this).replyTo(getRequestId(), exception);
            }

            @Override
            public void onSuccess(int tag, JSONObject response) {
                try {
                    LoginResult result = new LoginResult();
                    // Only sessionId is read from the response; a JSONException is posted as the
                    // reply, so the waiting register call does not hang.
                    String sessionId = JsonOpt.optValue(response, "sessionId", "");

                    result.sessionId = sessionId;
                    getResultSink(LoginUseCase.this).replyTo(getRequestId(), result);
                } catch (JSONException e) {
                    e.getMessage();
                    getResultSink(LoginUseCase.this).replyTo(getRequestId(), e);
                }
            }
        });
        request.execute();
    }

    @Override
    public LoginResult register(final ContactInfo t)
            throws AuthenticatorException, InterruptedException, UndoException {
        // The token passed to the constructor is written into the credentials before they are
        // sent.
        t.setAddress(token);
        // removeItem runs before the request and addItem runs in finally, so the controller gets
        // both calls even when the request fails.
        controller.removeItem(state);
        try {
            // Blocks until the request callback posts a result for requestId
            return (LoginResult) getResultSink(this).runAndWait(this,
                    getRequestId(), () -> performRequest(t));
        } catch (ExecutionException e) {
            // An undo is rethrown unchanged so the caller can step back, while every other cause
            // is wrapped as an AuthenticatorException.
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }

            throw new AuthenticatorException(e.getCause());
        } finally {
            controller.addItem(state);
        }
    }

    @Override
    public void onComplete(StatusCode step) {
    }

    @Override
    public void onStepClosed(Step step, boolean removed) {

    }

    @Override
    public void onAbort(StatusCode step) {

    }

    public static UUID getRequestId() {
        return requestId;
    }

    /**
     * Returns whatever attach stored, which is null until attach has run.
     */
    public static UseCaseContext getResultSink(LoginUseCase obj) {
        return obj.resultSink;
    }

    /**
     * Must run before execute: until then resultSink is null and getResultSink(this).replyTo(...) throws
     * NullPointerException.
     */
    @Override
    public void attach(StatusCode inst, UseCaseContext requestHandler) {
        state = inst;
        resultSink = requestHandler;
    }

}
