/*
 * Drives login for a use-case runner. authenticate waits under loginRequestId while a chain of
 * requests verifies the credentials, saves the preferred OTP language when it can be fetched, and
 * starts an OTP session. A failed verification and both outcomes of startOtpSession reply to
 * loginRequestId through useCaseCallback. authenticate then turns a failed wait into one of its
 * declared exceptions. onUseCaseStart must run first, because it stores the useCaseCallback and
 * currentState that authenticate uses. The view's dismiss and error callbacks launch follow-up use
 * cases by status code, choosing between them by sessionState.syncing.
 */
package com.bridenix.manager;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.biometric2.ExceptionRethrower;
import app.core.AppState;
import navigation.Step;
import app.json.JsonOpt;
import ai.Container;
import app.model.LoginResult;
import ai.PasswordValue;
import app.model2.AccountBase;
import app.mvp.BeneficiarySummaryUseCase;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;
import app.util2.ServiceSession;

import com.bridenix.mfp.GetPreferredLanguage;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.StartSessionRequest;
import com.bridenix.mfp.TriggerBiometricSmsRequest;
import com.bridenix.mfp.VerifyLoginCredentialsRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.RegisterCredentials;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginPresenter<FC extends AccountBase> implements AuthenticateLogin.Authenticator<StatusCode>, RegisterCredentials.RegistrarService<StatusCode, FC>, BeneficiarySummaryUseCase.DetailSection, ManagerCallbacks.DismissCallback, ManagerCallbacks.ErrorCallback {

    /**
     * Ties authenticate's wait to the replies sent from verifyCredentials and startOtpSession.
     */
    public static final UUID loginRequestId = UuidStore.getOrCreateUuid(1, LoginPresenter.class);

    public static final UUID otpRequestId = UuidStore.getOrCreateUuid(5, LoginPresenter.class);

    /**
     * Shared login state. Its syncing flag, set by setLoggedIn, decides which use case the dismiss
     * callbacks launch.
     */
    public AccountRegistry sessionState;

    public ManagerCallbacks.StatusCallback view;

    public SessionTimer navigator;

    public UseCaseRunner<StatusCode> useCaseExecutor;

    public ItemAdapter<StatusCode> itemAdapter;

    /**
     * Set in onUseCaseStart. authenticate takes it off itemAdapter for the length of the wait.
     */
    public StatusCode currentState;

    /**
     * Receives the replies for loginRequestId, and stays null until onUseCaseStart runs.
     */
    public UseCaseContext useCaseCallback;

    public CredentialStore languageProvider;

    /**
     * Leaves the runner, view, timer, adapter and credential store null and registers no view
     * callbacks, so those public fields must be assigned before the paths that use them run.
     */
    public LoginPresenter(AccountRegistry sessionState) {
        this.sessionState = sessionState;
    }

    private void fetchUserProfile(final PasswordValue password) {
        AppState.getInstance().getTriggers().launch(StatusCode.of(12), new ResultActor<StatusCode, Object>() {
            @Override
            public void onUseCaseCancel(StatusCode statusCode) {
                useCaseCallback.replyTo(loginRequestId, new UndoException());
            }

            @Override
            public void onUseCaseComplete(StatusCode statusCode, Object response) {
                if (password.isBiometric()) {
                    triggerBiometricSms();
                }
                useCaseCallback.replyEmpty(loginRequestId);
            }
        });
    }

    private void verifyCredentials(final Container connector, final PasswordValue password) {

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onError(Exception exception) {
                useCaseCallback.replyTo(loginRequestId, exception);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Once the credentials are accepted, the preferred language is fetched. A failure
                // there still continues to the OTP session.
                new GetPreferredLanguage(new ResponseListener() {
                    @Override
                    public void onError(Exception exception) {
                        startOtpSession(password);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        // The language is saved before the OTP session starts.
                        languageProvider.saveOtpPreferredLanguage(JsonOpt.optValue(response, "preferredLanguage", ""));
                        startOtpSession(password);
                    }
                }).execute();
            }
        };

        // The connector is sent in its toString form, and the password as resolved for biometric
        // or typed login.
        new VerifyLoginCredentialsRequest(connector.toString(), resolvePassword(password), responseListener).execute();
    }

    public final String resolvePassword(PasswordValue passwordHolder) {
        // A biometric login sends the password kept in the credential store instead of the
        // holder's own value.
        return passwordHolder.isBiometric() ? languageProvider.getPassword() : passwordHolder.getValue();
    }

    public final void startOtpSession(final PasswordValue password) {
        // Service type 1 is set before the OTP session request is built.
        ServiceSession.getInstance().setServiceType(1);
        StartSessionRequest request = new StartSessionRequest("OTP", AuthenticatorException.class, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                useCaseCallback.replyTo(loginRequestId, error);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // For biometric logins, the SMS trigger is sent before the empty reply releases
                // authenticate.
                if (password.isBiometric()) {
                    triggerBiometricSms();
                }
                useCaseCallback.replyEmpty(loginRequestId);
            }
        });
        request.execute();
    }

    @Override
    public void authenticate(final Container connector, final PasswordValue password) throws InterruptedException, InvalidCredentials, AccountLocked, UndoException, AuthenticatorException {
        // currentState is removed from the adapter during the wait and put back in the finally
        // block, whether login succeeds or throws.
        itemAdapter.removeItem(currentState);
        try {
            // verifyCredentials runs under loginRequestId, the same id that the replies in the
            // chain use.
            useCaseCallback.runAndWait(this, loginRequestId, () -> {
                verifyCredentials(connector, password);
            });
        } catch (ExecutionException e) {
            // The cause is checked against InvalidCredentials, AccountLocked and
            // AuthenticatorException in that order; any other cause is wrapped in an
            // AuthenticatorException.
            ExceptionRethrower thrower = new ExceptionRethrower();
            thrower.executionException = e;
            thrower.rethrowIfCauseIs(InvalidCredentials.class)
                    .rethrowIfCauseIs(AccountLocked.class)
                    .rethrowIfCauseIs(AuthenticatorException.class);
            throw new AuthenticatorException(e.getCause());
        } finally {
            itemAdapter.addItem(currentState);
        }
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Only the syncing flag changes. onDismissed, onErrorDismissed and onErrorRetried all read
        // it.
        this.sessionState.syncing = loggedIn;
    }

    @Override
    public void refresh() {
        this.sessionState.setLoaded(false);
    }

    @Override
    public void onDismissed() {
        // When syncing is true, code 9 is launched through retryOperation; when it is false, code
        // 7 is launched through handleSessionState.
        if (sessionState.syncing) {
            retryOperation();
        } else {
            handleSessionState();
        }
    }

    @Override
    public void onErrorDismissed() {
        // On cancel, the view gets onLoginFailed only when not syncing, and onOtpFailed in both
        // cases; on completion it gets onOtpSucceeded.
        useCaseExecutor.launch(StatusCode.of(4), new ResultActor() {
            @Override
            public void onUseCaseComplete(Object requestResult, Object statusCode) {
                view.onOtpSucceeded();
            }

            @Override
            public void onUseCaseCancel(Object requestResult) {
                if (!sessionState.syncing) {
                    view.onLoginFailed();
                }
                view.onOtpFailed();
            }
        });
    }

    @Override
    public void onErrorRetried() {
        if (!sessionState.syncing) {
            view.onLoginFailed();
        }
    }

    @Override
    public void onUseCaseComplete(StatusCode requestResult) {
        // Code 7 starts navigator with start2; codes 8, 9 and 75 stop it and report a failed
        // login; any other code is ignored.
        switch (requestResult.getCode()) {
            case 7:
                navigator.start2();
                break;
            case 8:
            case 9:
            case 75:
                navigator.stop();
                view.onLoginFailed();
                break;
        }
    }

    @Override
    public LoginResult register(FC step) throws AuthenticatorException, InterruptedException, UndoException {
        // Returns a new, empty result and does not use step.
        return new LoginResult<>();
    }

    @Override
    public void onUseCaseStart(StatusCode requestResult, UseCaseContext useCaseExecutor) {
        // Stores the starting use case's status and context. authenticate needs both, so this must
        // run before it.
        currentState = requestResult;
        useCaseCallback = useCaseExecutor;
        // Code 7 stops navigator here, while onUseCaseComplete starts it for the same code.
        if (requestResult.getCode() == 7) {
            navigator.stop();
        }
    }

    public final void handleSessionState() {
        // Launches code 7: completion reports a successful login, and cancellation reports an
        // aborted one.
        useCaseExecutor.launch(StatusCode.of(7), new ResultActor() {
            @Override
            public void onUseCaseComplete(Object requestResult, Object statusCode) {
                view.onLoginSucceeded();
            }

            @Override
            public void onUseCaseCancel(Object requestResult) {
                view.onLoginAborted();
            }
        });
    }

    public final void retryOperation() {
        // Launches code 9 and reports a successful login whether it completes or is cancelled.
        useCaseExecutor.launch(StatusCode.of(9), new ResultActor() {
            @Override
            public void onUseCaseComplete(Object requestResult, Object statusCode) {
                view.onLoginSucceeded();
            }

            @Override
            public void onUseCaseCancel(Object requestResult) {
                view.onLoginSucceeded();
            }
        });
    }

    public void triggerBiometricSms() {
        new TriggerBiometricSmsRequest().execute();
    }

    /**
     * Registers this presenter as both the error callback and the dismiss callback of view.
     * currentState and useCaseCallback still stay null until onUseCaseStart runs.
     */
    public LoginPresenter(AccountRegistry sessionState, UseCaseRunner<StatusCode> useCaseExecutor, ManagerCallbacks.StatusCallback view, SessionTimer navigator, ItemAdapter<StatusCode> itemAdapter, CredentialStore languageProvider) {
        this.sessionState = sessionState;
        this.useCaseExecutor = useCaseExecutor;
        this.view = view;
        this.languageProvider = languageProvider;
        view.setErrorCallback(this);
        this.view.setDismissCallback(this);
        this.navigator = navigator;
        this.itemAdapter = itemAdapter;
    }

    /**
     * The undo and cancel callbacks have no effect here.
     */
    @Override
    public void onUndone(Step step, boolean flag) {
    }

    @Override
    public void onUseCaseCancel(StatusCode requestResult) {
    }
}
