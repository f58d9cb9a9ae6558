/*
 * Wires injection for an AuthenticateLogin use case from two upstream components. An
 * ActivityComponent supplies context, registries, stores and UI helpers, and an AppComponent
 * supplies Retrofit and a status callback. initialize() wraps their getters in forwarding
 * providers and chains them through LoginModule factories into memoized providers. The
 * LoginUseCase held by sessionProvider is the shared hub that feeds the authenticator and the
 * credentials, view and validator bindings. injectMembers() then sets eight fields on the use
 * case, using memoized providers for some and fresh module calls for the rest.
 */
package app.di17;

import android.content.Context;
import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.core.AppComponent;
import app.data.FlagState;
import app.data.LoginUseCase;
import app.data.ScreenFactory;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import app.secure.CredentialStore;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AuthenticateLogin;
import retrofit2.Retrofit;

public final class DaggerLoginComponent implements AppDepsComponent {
    public ActivityComponent appComponent;
    public ManagerProvider managerProvider;
    public ServiceProvider serviceProvider;
    public ContextProvider contextProvider;
    public UseCaseProvider useCaseProvider;
    public RetrofitProvider retrofitProvider;
    public NetworkProvider networkProvider;
    public SettingsProvider settingsProvider;
    public LoginServiceProvider loginServiceProvider;
    public ActivityTypeProvider activityTypeProvider;
    public Provider<Navigator> clientProvider;
    public RepositoryProvider repositoryProvider;
    public UiProvider uiProvider;
    /**
     * The memoized LoginUseCase. It is passed into the authenticator's factory and is the argument
     * to all three provide helpers below, so everything built from it shares one use case per
     * component.
     */
    public Provider<LoginUseCase> sessionProvider;
    public PreferenceProvider preferenceProvider;
    public Provider<AuthenticateLogin.Authenticator> loginListenerProvider;
    public Provider<AuthenticateLogin.SessionManager> loginCallbackProvider;
    public AccountProvider accountProvider;
    public Provider<AuthenticateLogin.PostLoginHandler> loginTaskProvider;
    /**
     * Assigned near the end of initialize(), after the factories that read builder.loginModule
     * directly. The provide helpers and AuthDialogFactory read this field, so they must only run
     * after that assignment.
     */
    public LoginModule loginModule;

    public DaggerLoginComponent(LoginComponentBuilder builder) {
        this.initialize(builder);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    /**
     * Injects the event in place. The return value of injectMembers is dropped because the
     * argument is mutated.
     */
    @Override
    public void onEvent(AuthenticateLogin event) {
        this.injectMembers(event);
    }

    /**
     * Not memoized: each call goes through LoginViewFactory to the module again, though always
     * with the same cached LoginUseCase. Whether distinct wrapper objects result depends on
     * LoginModule.
     */
    public final AuthenticateLogin.CredentialsProvider provideLoginArgs() {
        return LoginViewFactory.provideLoginView(this.loginModule, this.sessionProvider.get());
    }

    public final AuthenticateLogin.AuthView provideAuthView() {
        return LoginResultFactory.provideLoginCallback(this.loginModule, this.sessionProvider.get());
    }

    public final AuthenticateLogin.CredentialsValidator provideCredentialsValidator() {
        return AuthLoginProviderFactory.provideLoginHandler(
                this.loginModule, this.sessionProvider.get());
    }

    /**
     * Providers built from factory objects capture the field values passed at that moment, so
     * lines must follow dependency order. clientProvider, useCaseProvider, repositoryProvider and
     * uiProvider must exist before sessionProvider is created, and sessionProvider must exist
     * before loginListenerProvider.
     */
    public final void initialize(LoginComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.managerProvider = new ManagerProvider(builder.appComponent);
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.useCaseProvider = new UseCaseProvider(builder.appComponent);
        // Only these two come from networkComponent; every other forwarding provider reads
        // appComponent.
        this.retrofitProvider = new RetrofitProvider(builder.networkComponent);
        this.networkProvider = new NetworkProvider(builder.networkComponent);
        this.settingsProvider = new SettingsProvider(builder.appComponent);
        this.loginServiceProvider = new LoginServiceProvider(builder.appComponent);
        this.activityTypeProvider = new ActivityTypeProvider(builder.appComponent);
        this.clientProvider = DoubleCheck.provider(new ActivityContextFactory(builder.loginModule, this.activityTypeProvider));
        this.repositoryProvider = new RepositoryProvider(builder.appComponent);
        this.uiProvider = new UiProvider(builder.appComponent);
        // LoginUseCaseFactory.create receives the module and five providers. DoubleCheck makes the
        // first get() build the LoginUseCase and every later get() return that same object.
        this.sessionProvider = DoubleCheck.provider(LoginUseCaseFactory.create(builder.loginModule,
                this.loginServiceProvider,
                this.clientProvider,
                this.useCaseProvider,
                this.repositoryProvider,
                this.uiProvider));
        this.preferenceProvider = new PreferenceProvider(builder.appComponent);
        // The authenticator depends on nine providers, including sessionProvider, so it must be
        // created after the LoginUseCase provider. DoubleCheck again keeps one instance per
        // component.
        this.loginListenerProvider = DoubleCheck.provider(LoginFactory.create(builder.loginModule,
                this.managerProvider,
                this.serviceProvider,
                this.contextProvider,
                this.useCaseProvider,
                this.retrofitProvider,
                this.networkProvider,
                this.settingsProvider,
                this.sessionProvider,
                this.preferenceProvider));
        // This assignment must come before the next line, which passes this.loginModule to
        // AuthDialogFactory. Reversing them would hand the factory a null module.
        this.loginModule = builder.loginModule;
        this.loginCallbackProvider = DoubleCheck.provider(new AuthDialogFactory(this.loginModule, this.preferenceProvider));
        this.accountProvider = new AccountProvider(builder.appComponent);
        // The post-login handler draws on the use case factory, account holder, context and flag
        // state, but not on the LoginUseCase.
        this.loginTaskProvider = DoubleCheck.provider(AuthLoginFactory.create(builder.loginModule,
                this.managerProvider,
                this.accountProvider,
                this.contextProvider,
                this.repositoryProvider));
    }

    /**
     * Fields are set in order, and a null from system() or from the exception handler getter
     * throws NullPointerException before the collaborators are set. authenticator, session and
     * postLoginHandler are memoized and shared across injections. view, validator and credentials
     * are rebuilt through the module on every call, always from the same LoginUseCase.
     */
    @CanIgnoreReturnValue
    public final AuthenticateLogin injectMembers(AuthenticateLogin instance) {
        instance.component = Preconditions.checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.authenticator = this.loginListenerProvider.get();
        instance.view = this.provideAuthView();
        instance.validator = this.provideCredentialsValidator();
        instance.credentials = this.provideLoginArgs();
        instance.session = this.loginCallbackProvider.get();
        instance.postLoginHandler = this.loginTaskProvider.get();
        return instance;
    }

    /**
     * loginModule is optional and defaults to a new LoginModule, while appComponent and
     * networkComponent are both required. Every setter rejects null with NullPointerException at
     * once and returns this, so calls can be chained in any order.
     */
    public static final class LoginComponentBuilder {
        public LoginModule loginModule;
        public ActivityComponent appComponent;
        public AppComponent networkComponent;

        private LoginComponentBuilder() {
        }

        public LoginComponentBuilder appComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public LoginComponentBuilder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        /**
         * The checks run in a fixed order. When both components are missing, the message names
         * ActivityComponent; the AppComponent message appears only once appComponent is set. A
         * second build() reuses the defaulted LoginModule, so two components built from one
         * builder share that module instance.
         */
        public AppDepsComponent build() {
            if (this.loginModule == null) {
                this.loginModule = new LoginModule();
            }

            if (this.appComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            } else if (this.networkComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLoginComponent(this);
            }
        }

        public LoginComponentBuilder networkComponent(AppComponent networkComponent) {
            this.networkComponent = Preconditions.checkNotNull(networkComponent);
            return this;
        }
    }

    /**
     * Each nested provider adapts one getter to Provider without caching and converts a null into
     * NullPointerException with the component-method message. NetworkProvider and RetrofitProvider
     * read the AppComponent, and the rest read the ActivityComponent.
     */
    public static class AccountProvider implements Provider<BaseProfileManager.AccountHolder> {
        public final ActivityComponent appComponent;

        public AccountProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BaseProfileManager.AccountHolder get() {
            return Preconditions.checkNotNull(this.appComponent.getAccountHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds ActivityContextFactory. The resulting Navigator is memoized in clientProvider and then
     * handed to the LoginUseCase factory.
     */
    public static class ActivityTypeProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public ActivityTypeProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent appComponent;

        public ContextProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class LoginServiceProvider implements Provider<ScreenFactory> {
        public final ActivityComponent appComponent;

        public LoginServiceProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ScreenFactory get() {
            return Preconditions.checkNotNull(this.appComponent.getScreenFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ManagerProvider implements Provider<UseCaseFactory> {
        public final ActivityComponent appComponent;

        public ManagerProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCaseFactory get() {
            return Preconditions.checkNotNull(this.appComponent.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class NetworkProvider implements Provider<ManagerCallbacks.StatusCallback> {
        public final AppComponent appComponent;

        public NetworkProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ManagerCallbacks.StatusCallback get() {
            return Preconditions.checkNotNull(this.appComponent.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the authenticator and by AuthDialogFactory, which builds the session manager.
     * Because it is unmemoized, each consumer gets whatever getCredentialStore() returns at that
     * moment.
     */
    public static class PreferenceProvider implements Provider<CredentialStore> {
        public final ActivityComponent appComponent;

        public PreferenceProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CredentialStore get() {
            return Preconditions.checkNotNull(this.appComponent.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The flag state reaches both the LoginUseCase and the post-login handler.
     */
    public static class RepositoryProvider implements Provider<FlagState> {
        public final ActivityComponent appComponent;

        public RepositoryProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FlagState get() {
            return Preconditions.checkNotNull(this.appComponent.getFlagState(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Retrofit reaches only the authenticator factory in this component.
     */
    public static class RetrofitProvider implements Provider<Retrofit> {
        public final AppComponent appComponent;

        public RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(this.appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Provider<AccountRegistry> {
        public final ActivityComponent appComponent;

        public ServiceProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(this.appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The SessionTimer is passed only to the authenticator factory.
     */
    public static class SettingsProvider implements Provider<SessionTimer> {
        public final ActivityComponent appComponent;

        public SettingsProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SessionTimer get() {
            return Preconditions.checkNotNull(this.appComponent.getSessionTimer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UiProvider implements Provider<InputValidator> {
        public final ActivityComponent appComponent;

        public UiProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InputValidator get() {
            return Preconditions.checkNotNull(this.appComponent.getInputValidator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent appComponent;

        public UseCaseProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            return Preconditions.checkNotNull(this.appComponent.getUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
