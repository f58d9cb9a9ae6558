/*
 * Supplies the login screen's bindings. The use case factory builds the Authenticator from nine
 * collaborators and the PostLoginHandler from four, ScreenFactory builds one screen-scoped
 * LoginUseCase, and a Navigator resolves steps through the activity holder. That LoginUseCase is
 * exposed as CredentialsProvider, CredentialsValidator and AuthView, and the CredentialStore as
 * SessionManager, so these interfaces are backed by objects the component already holds.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ScreenScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.NoOpStateListener;
import app.secure.CredentialStore;
import app.data.FlagState;
import app.data.LoginUseCase;
import app.data.ScreenFactory;
import navigation.Navigator;
import navigation.Step;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.AuthenticateLogin;

import retrofit2.Retrofit;

@Module
public class LoginModule {

    @Provides
    @ScreenScope
    public AuthenticateLogin.Authenticator provideLogin(UseCaseFactory manager,
                                                        AccountRegistry user,
                                                        Context context,
                                                        UseCaseRunner<StatusCode> useCase,
                                                        Retrofit retrofit,
                                                        ManagerCallbacks.StatusCallback settings,
                                                        SessionTimer params,
                                                        LoginUseCase presenter,
                                                        CredentialStore listener) {

        // presenter is the scoped LoginUseCase from provideLoginPresenter, so the authenticator
        // works with the same object that serves as its view and credentials source.
        return manager.createCardUseCase(user, context, useCase, retrofit, settings, params, presenter, listener);
    }

    @Provides
    @ScreenScope
    public AuthenticateLogin.PostLoginHandler provideLoginSession(UseCaseFactory manager,
                                                                  BaseProfileManager.AccountHolder user,
                                                                  Context context,
                                                                  FlagState listener) {

        // The third argument is fixed to the NoOpStateListener singleton instead of an injected
        // listener; the injected FlagState goes in last.
        return manager.createNotificationUseCase(user, context, NoOpStateListener.getInstance(), listener);
    }

    @Provides
    @ScreenScope
    public Navigator provideActivityRouter(ActivityHolder<BaseActivity> activityHolder) {

        // Only resolve is overridden; it asks the holder for the navigator of the given step class
        // and after value.
        return new BaseRouter<BaseActivity>(activityHolder) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> screen, String after) {
                return activityHolder.getScreenNavigator(screen, after);
            }
        };
    }

    @Provides
    @ScreenScope
    public LoginUseCase provideLoginPresenter(ScreenFactory factory,
                                              Navigator router,
                                              UseCaseRunner<StatusCode> useCase,
                                              FlagState flagState,
                                              InputValidator validator) {

        // router is the scoped Navigator from provideActivityRouter, so the presenter and any
        // other screen-scoped user share one router.
        return factory.createPaymentScreen(router, useCase, flagState, validator);
    }

    /**
     * These three bindings carry no scope, yet each returns the scoped LoginUseCase, so every
     * request still yields that one object.
     */
    @Provides
    public AuthenticateLogin.CredentialsProvider provideLoginView(LoginUseCase presenter) {

        return presenter;
    }

    @Provides
    public AuthenticateLogin.CredentialsValidator provideLoginHandler(LoginUseCase presenter) {

        return presenter;
    }

    @Provides
    public AuthenticateLogin.AuthView provideLoginCallback(LoginUseCase presenter) {

        return presenter;
    }

    /**
     * Returns the CredentialStore itself under the SessionManager interface; no wrapper is made.
     */
    @Provides
    @ScreenScope
    public AuthenticateLogin.SessionManager provideLoginListener(CredentialStore cache) {

        return cache;
    }
}
