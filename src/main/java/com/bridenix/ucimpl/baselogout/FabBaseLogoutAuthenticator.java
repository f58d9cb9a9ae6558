/*
 * Logs out by posting to a logout endpoint and blocking until it answers, but only for session
 * codes 8 and 75. clearSession marks the session busy, runs sendLogout through runAndWait under
 * requestId, and restores the busy state in finally. Both Retrofit callbacks reply empty, so the
 * wait ends whether or not the call succeeds. Detaching stops the session timer and runs the
 * cleanup handler. Loading and logged-in state share AccountRegistry's single syncing flag.
 */
package com.bridenix.ucimpl.baselogout;

import androidx.annotation.NonNull;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.model4.ServiceFactory;
import app.mvp.ItemAdapter;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.LogoutUseCase;

import navigation.Step;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FabBaseLogoutAuthenticator implements LogoutUseCase.LogoutSession<StatusCode> {

    public static final UUID requestId = UuidStore.getOrCreateUuid(1, FabBaseLogoutAuthenticator.class);

    public StatusCode session;
    public ItemAdapter<StatusCode> busyLock;
    public AccountRegistry sessionState;
    public AuthAPIs authApis;
    public SessionTimer logoutNavigator;
    public ManagerCallbacks.StatusCallback cleanupHandler;
    public UseCaseContext useCaseExecutor;

    public FabBaseLogoutAuthenticator(AccountRegistry sessionState, Retrofit retrofit, ManagerCallbacks.StatusCallback appDestroyer, SessionTimer logoutNavigator, ItemAdapter<StatusCode> busyLock) {
        this.sessionState = sessionState;
        // sendLogout replaces this instance with one from ServiceFactory, so the Retrofit passed
        // here is used only until the first logout.
        this.authApis = retrofit.create(AuthAPIs.class);
        this.cleanupHandler = appDestroyer;
        this.logoutNavigator = logoutNavigator;
        this.busyLock = busyLock;
    }

    @Override
    public void clearSession() throws InterruptedException, UndoException {
        int code = session.getCode();
        // Any other code returns at once without a request or any change to the busy state.
        if (code == 8 || code == 75) {
            busyLock.removeItem(session);
            try {
                useCaseExecutor.runAndWait(FabBaseLogoutAuthenticator.this, requestId, () -> sendLogout());
            } catch (ExecutionException e) {
                // An execution failure is dropped, so clearSession returns normally and the busy
                // state is still restored.
                e.getMessage();
            } finally {
                busyLock.addItem(session);
            }
        }
    }

    private void sendLogout() {
        authApis = ServiceFactory.createService(AuthAPIs.class);
        // Sends empty username and password fields with form type "pwd".
        Call<String> logout = authApis.logout("", "", "pwd");
        logout.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                useCaseExecutor.replyEmpty(requestId);
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A network failure also replies empty, so the waiting caller cannot tell it apart
                // from success.
                useCaseExecutor.replyEmpty(requestId);
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading and isLoggedIn share this flag: setLoading(true) makes isLoggedIn return
        // true.
        sessionState.syncing = loading;
    }

    @Override
    public boolean isLoggedIn() {
        return sessionState.syncing;
    }

    @Override
    public void attach(StatusCode session, UseCaseContext useCaseExecutor) {
        this.session = session;
        this.useCaseExecutor = useCaseExecutor;
    }

    @Override
    public void onDetach(StatusCode session) {
        // The timer is stopped before clearSession runs.
        logoutNavigator.stop();
        cleanupHandler.clearSession();
    }

    @Override
    public void onStepChanged(Step step, boolean steady) {}

    @Override
    public void onStart(StatusCode session) {}

    /**
     * The relative path is resolved against the Retrofit base URL, so its parent-directory
     * segments climb toward the root of that URL's host.
     */
    public interface AuthAPIs {
        @FormUrlEncoded
        @POST("../../../../../../../../pkmslogout")
        Call<String> logout(@Field("username") String username,
                                 @Field("password") String password,
                                 @Field("login-form-type") String loginFormType);

    }
}
