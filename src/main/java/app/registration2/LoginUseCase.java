/*
 * Runs the login request of the credentials registration. register sends the account's branch
 * code, account number and opening date in a card-credentials request, then blocks until the
 * response listener replies under LOGIN_ID. onUseCaseStart must run first, because it stores the
 * status code and the UseCaseContext that register and the listener use. Around the request, the
 * progress tracker is told to remove and then re-add the current status code.
 */
package app.registration2;

import ae.selmelor.digitalksa.model.AccountRecord;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Step;
import app.json.JsonOpt;
import app.model.LoginResult;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;

import com.bridenix.manager.LoginPresenter;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.mfp.KsaCardCredentialsRequest;
import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseRunner;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.RegisterCredentials;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUseCase extends LoginPresenter<AccountRecord> implements
        RegisterCredentials.RegistrarService<StatusCode, AccountRecord> {

    public UseCaseContext executor;

    /**
     * Reply key shared by register and the response listener, so that the listener's reply reaches
     * the waiting call.
     */
    public static final UUID LOGIN_ID = UuidStore.getOrCreateUuid(10, LoginUseCase.class);
    public StatusCode input;
    public ItemAdapter<StatusCode> progressTracker;

    public LoginUseCase(AccountRegistry authenticator, UseCaseRunner<StatusCode> callback, ManagerCallbacks.StatusCallback resultCallback, SessionTimer sessionTimer, ItemAdapter<StatusCode> progressTracker, CredentialStore credentialsStore) {
        super(authenticator, callback, resultCallback, sessionTimer, progressTracker, credentialsStore);
        this.progressTracker = progressTracker;
    }

    @Override
    public LoginResult register(final AccountRecord accountRecord) throws AuthenticatorException, InterruptedException, UndoException {
        // removeItem runs before the blocking call and addItem runs in finally. The tracker
        // therefore always gets the matching addItem, whether the request succeeds, fails or is
        // undone.
        progressTracker.removeItem(input);
        try {
            // Blocks until the request callback posts a result or an error for LOGIN_ID
            return (LoginResult) executor.runAndWait(this, LOGIN_ID, () -> performRequest(accountRecord));
        } catch (ExecutionException e) {
            // An UndoException cause is rethrown unchanged; any other cause is wrapped in
            // AuthenticatorException.
            if (e.getCause() instanceof UndoException) throw (UndoException) e.getCause();

            throw new AuthenticatorException(e.getCause());
        } finally {
            progressTracker.addItem(input);
        }
    }

    @Override
    public void onUseCaseStart(StatusCode request, UseCaseContext executor) {
        this.input = request;
        this.executor = executor;
    }

    @Override
    public void onPause(StatusCode request) {

    }

    @Override
    public void onReset(StatusCode request) {

    }

    @Override
    public void onCancelled(Step task, boolean dismissing) {

    }

    private void performRequest(final AccountRecord account) {
        new KsaCardCredentialsRequest(account.getBranchCode(), account.getAccountNumber(), account.getOpeningDate(), isCacheable(), new ResponseListener() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                try {
                    LoginResult loginResult = new LoginResult();
                    loginResult.sessionId = JsonOpt.optValue(result, "sessionId", "");

                    // A missing sessionId falls back to the given default instead of failing. A
                    // parse error is sent as the reply in place of a result.
                    executorOf(LoginUseCase.this).replyTo(LOGIN_ID, loginResult);
                } catch (JSONException e) {
                    e.printStackTrace();
                    executorOf(LoginUseCase.this).replyTo(LOGIN_ID, e);
                }
            }

            @Override
            public void onError(Exception exception) {
                executorOf(LoginUseCase.this).replyTo(LOGIN_ID, exception);
            }
        }).execute();

    }

    /**
     * Passed to every request. It is public and non-final, so a subclass can override it to turn
     * caching off.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Static accessor the anonymous listener uses to reach the executor stored by onUseCaseStart.
     */
    public static UseCaseContext executorOf(LoginUseCase task) {
        return (task).executor;
    }
}
