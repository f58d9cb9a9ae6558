/*
 * Dagger module for the login and registration flow that builds a few feature-scoped objects and
 * exposes them again under several interfaces. The AbstractLoginUseCase made by provideAppDeps is
 * the centre: the card use case input, the session store, the navigation and progress contracts,
 * and the register presenter and view all resolve to that one scoped instance. The LoginPresenter
 * doubles as the registrar service, and the CredentialStore as the registrar callback.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.AccountManager;
import com.bridenix.manager.LoginPresenter;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.PasswordManager;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;

import app.secure.CredentialStore;
import contract.LoginContract;
import app.nav.ProgressContracts;
import app.core.FeatureScope;
import dagger.Module;
import dagger.Provides;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import lib.ibm.model.Customer;
import lib.ibm.uc.Registration;
import navigation.Navigator;
import navigation.Step;
import app.data.AbstractLoginUseCase;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import usecases.DefaultUseCase;

import retrofit2.Retrofit;

@Module
public class AppProvidersModule {

    /**
     * Scoped, so the LoginPresenter created here is also the object provideCacheAdapter hands out
     * as RegistrarService.
     */
    @Provides
    @FeatureScope
    public LoginPresenter provideAppManager(UseCaseFactory managerProvider,
                                                  AccountRegistry configProvider,
                                                  Context contextProvider,
                                                  com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> screenProvider,
                                                  Retrofit retrofitProvider,
                                                  ManagerCallbacks.StatusCallback callbackProvider,
                                                  SessionTimer timerProvider,
                                                  AbstractLoginUseCase repoProvider,
                                                  CredentialStore storeProvider
    ) {
        return managerProvider.createCardUseCase(configProvider,
                                                            contextProvider,
                                                            screenProvider,
                                                            retrofitProvider,
                                                            callbackProvider,
                                                            timerProvider,
                                                            repoProvider,
                                                            storeProvider);
    }

    /**
     * Scoped, so this single use case backs six bindings in this module: the card use case input,
     * the session store, both navigation contracts, and the register presenter and view.
     */
    @Provides
    @FeatureScope
    public AbstractLoginUseCase provideAppDeps(ScreenFactory screenProvider,
                                                  Context contextProvider,
                                                  Navigator navigatorProvider,
                                                  InputValidator inputProvider) {
        return screenProvider.createLoginUseCase(contextProvider,
                                        navigatorProvider,
                                        inputProvider);
    }

    /**
     * Builds a notification use case only to read its account, passing
     * DefaultUseCase.getInstance() as the third argument rather than an injected value; the use
     * case object itself is not returned.
     */
    @Provides
    @FeatureScope
    public Customer provideModel(UseCaseFactory managerProvider,
                                       AccountManager.AccountHolder accountProvider,
                                       Context contextProvider,
                                       FlagState stateProvider) {
        return managerProvider.createNotificationUseCase(accountProvider,
                                                         contextProvider,
                                                         DefaultUseCase.getInstance(),
                                                         stateProvider).getAccount();
    }

    /**
     * Wraps the shared login use case in a new PasswordManager; scoping limits this to one wrapper
     * per component.
     */
    @Provides
    @FeatureScope
    public Registration.SessionStore provideUcAdapter(AbstractLoginUseCase repoProvider) {
        return new PasswordManager(repoProvider);
    }

    /**
     * Anonymous BaseRouter whose resolve asks the activity holder to look up the screen for a step
     * class and a name; S is inferred at each call site. DataModule and NetworkModule declare the
     * same router.
     */
    @Provides
    @FeatureScope
    public Navigator provideFactory(final ActivityHolder<BaseActivity> activityProvider) {
        return new BaseRouter<BaseActivity>(activityProvider) {
            @Override
            public <S extends ScreenNavigator> S resolve(Class<? extends Step> _class, String name) {
                return activityProvider.lookup(_class, name);
            }
        };
    }

    /**
     * Returns the scoped LoginPresenter itself, so the registrar service and the login presenter
     * are one object.
     */
    @Provides
    @FeatureScope
    public Registration.RegistrarService provideCacheAdapter(LoginPresenter presenterProvider) {
        return presenterProvider;
    }

    /**
     * Like the three bindings after it, this returns the shared use case unchanged under another
     * interface, so state set through one view of it is seen through the others.
     */
    @Provides
    @FeatureScope
    public LoginContract.Navigation provideNavAdapter(AbstractLoginUseCase routerProvider) {
        return routerProvider;
    }

    @Provides
    @FeatureScope
    public ProgressContracts provideRouteAdapter(AbstractLoginUseCase routerProvider) {
        return routerProvider;
    }

    @Provides
    @FeatureScope
    public Registration.RegisterPresenter provideRegisterPresenter(AbstractLoginUseCase repoProvider) {
        return repoProvider;
    }

    @Provides
    @FeatureScope
    public Registration.RegisterView provideRegisterView(AbstractLoginUseCase repoProvider) {
        return repoProvider;
    }

    /**
     * The credential store is supplied from outside this module and exposed unchanged as the
     * registrar callback.
     */
    @Provides
    @FeatureScope
    public Registration.RegistrarCallback provideStoreAdapter(CredentialStore storeProvider) {
        return storeProvider;
    }

}
