/*
 * Runs card-verification login as a blocking use case and sends an RbaRegistrationRequest after
 * login. register hands startSession to the runner under otpRequestId and waits. startSession
 * sends a CardVerifyRequest whose listener replies to that same id with either a LoginResult
 * holding the session id or the error. The three queue getters all return useCaseCallback, so
 * success and failure arrive at the same wait.
 */
package app.services;

import ae.selmelor.digitalksa.model.ContactInfo;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.model.LoginResult;
import app.json.JsonOpt;
import app.model4.CardVerifyRequest;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;

import com.bridenix.manager.BasePresenter;
import com.bridenix.manager.LoginPresenter;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.mfp.RbaRegistrationRequest;
import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseRunner;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AuthenticatorException;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionUseCase extends BasePresenter<ContactInfo> {

    public SessionUseCase(AccountRegistry accountRegistry, UseCaseRunner<StatusCode> runner, ManagerCallbacks.StatusCallback callback, SessionTimer sessionTimer, ItemAdapter<StatusCode> loader, CredentialStore sessionStore) {
        super(accountRegistry, runner, callback, sessionTimer, loader, sessionStore);
    }

    @Override
    public LoginResult register(final ContactInfo params) throws AuthenticatorException, InterruptedException, UndoException {

        // The current state is taken out of the adapter for the wait and restored in finally, even
        // when the wait throws.
        itemAdapter.removeItem(currentState);
        try {
            return (LoginResult) useCaseCallback.runAndWait(this, otpRequestId, () -> this.startSession(params));

        } catch (final ExecutionException e) {
            // An UndoException cause is rethrown unchanged so the undo keeps its type; every other
            // cause is wrapped in an AuthenticatorException.
            if (e.getCause() instanceof UndoException) {
                throw (UndoException) e.getCause();
            }
            throw new AuthenticatorException(e.getCause());
        } finally {
            itemAdapter.addItem(currentState);
        }
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        sessionState.syncing = loggedIn;

        // Registration is sent only on login and only when no RBA id is stored. Its listeners are
        // empty, so neither success nor error changes any state here.
        if (loggedIn && !languageProvider.hasRbaId()) {
            new RbaRegistrationRequest(new ResponseListener() {
                @Override
                public void onSuccess(int code, JSONObject result) {

                }

                @Override
                public void onError(Exception error) {
                }
            }).execute();
        }
    }

    private void startSession(final ContactInfo params) {
        CardVerifyRequest request = new CardVerifyRequest(params, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                getRegisterErrorQueue(SessionUseCase.this).replyTo(LoginPresenter.otpRequestId, error);
            }

            @Override
            public void onSuccess(int code, JSONObject result) {
                try {
                    LoginResult loginResult = new LoginResult<>();
                    // "" is passed as the default for sessionId, so the LoginResult value is a
                    // string even when the key is absent.
                    loginResult.value = JsonOpt.optValue(result, "sessionId", "");
                    getSessionQueue(SessionUseCase.this).replyTo(LoginPresenter.otpRequestId, loginResult);
                } catch (JSONException exception) {
                    exception.getMessage();
                    getLoginErrorQueue(SessionUseCase.this).replyTo(LoginPresenter.otpRequestId, exception);
                }
            }
        });

        request.execute();
    }

    /**
     * Both key getters return LoginPresenter.otpRequestId, the id that register waits on and that
     * startSession replies to.
     */
    public static UUID getSessionKey() {
        return LoginPresenter.otpRequestId;
    }

    public static UUID getSessionId() {
        return LoginPresenter.otpRequestId;
    }

    public static UseCaseContext getLoginErrorQueue(SessionUseCase account) {
        return account.useCaseCallback;
    }

    public static UseCaseContext getSessionQueue(SessionUseCase account) {
        return account.useCaseCallback;
    }

    public static UseCaseContext getRegisterErrorQueue(SessionUseCase register) {
        return register.useCaseCallback;
    }
}
