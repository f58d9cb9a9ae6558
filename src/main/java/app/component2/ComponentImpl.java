/*
 * Implements AppComponent by hand and injects the registration graph into RegisterCredentials.
 * initialize wraps the two dependency components in small Provider adapters, then wraps each
 * AppModule factory in DoubleCheck, building them in dependency order so that every factory
 * receives providers that already exist. onEvent forwards to injectMembers, which fills seven
 * fields of the given RegisterCredentials from those providers. The Builder checks that both
 * dependencies are set before the constructor reads them.
 */
package app.component2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;

import com.bridenix.manager.ManagerCallbacks.StatusCallback;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;
import lib.ibm.uc.RegisterCredentials.CredentialsStore;
import lib.ibm.uc.RegisterCredentials.RegisterPresenter;
import lib.ibm.uc.RegisterCredentials.RegistrarCallback;
import lib.ibm.uc.RegisterCredentials.RegistrarService;
import lib.ibm.uc.RegisterCredentials.SessionStore;

/**
 * Builds the registration graph by hand. Values from ActivityComponent or app.core.AppComponent are fetched
 * again on every request. Objects built by AppModule are cached once per component through
 * DoubleCheck.
 */
public final class ComponentImpl implements AppComponent {
    /**
     * Kept so that injectMembers can call system() and getUncaughtExceptionHandler() directly on
     * each injection.
     */
    public ActivityComponent appComponent;
    public DataSourceProvider dataModule;
    public UseCaseProvider contextProvider;
    public ProfileProvider profileProvider;
    public ManagerProvider managerProvider;
    public ContextProvider contextHolder;
    public ActivityProvider activityProvider;
    /**
     * Cached, so the three bindings derived from it return the same HomeScreen; building that
     * screen first builds the cached router.
     */
    public Provider<HomeScreen> screenProvider;
    public Provider<ItemAdapter<StatusCode>> registryProvider;
    public Provider<CredentialsStore> modelProvider;
    /**
     * Holds the OnlineBankingRegistrar wrapped around the adapter from registryProvider.
     */
    public Provider<SessionStore> loaderProvider;
    public Provider<RegisterPresenter> sessionProvider;
    public Provider<RegistrarService> useCaseProvider;
    public ConfigProvider configProvider;
    public ContextSourceProvider dataSourceProvider;
    public Provider<RegistrarCallback> storageProvider;
    public Provider<Navigator> activityFactory;

    /**
     * Reads the builder's fields directly. If a dependency were null, the adapters would throw
     * NullPointerException on their first get; build() rejects that case beforehand.
     */
    public ComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Each setter rejects null at once through checkNotNull and returns this for chaining. Calling
     * a setter twice keeps the last value.
     */
    public static final class Builder {
        public ActivityComponent appComponent;
        public app.core.AppComponent dataSource;
        public AppModule appModule;

        /**
         * Private, so builders come only from ComponentImpl.builder().
         */
        private Builder() {
        }

        public Builder appComponent(ActivityComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder dataModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder dependency(app.core.AppComponent dataSource) {
            this.dataSource = Preconditions.checkNotNull(dataSource);
            return this;
        }

        /**
         * Only the module may be left unset and gets a default. A missing ActivityComponent or
         * app.core.AppComponent throws IllegalStateException.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            if (dataSource == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(app.core.AppComponent.class, new StringBuilder(), " must be set"));
            }
            // initialize copies the references out of the builder right away, so later changes to
            // this builder do not affect the new component.
            return new ComponentImpl(this);
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory captures the current value of a provider field when it is
     * constructed. activityFactory must precede screenProvider, screenProvider must precede the
     * registry, session and model providers, and registryProvider must precede useCaseProvider and
     * loaderProvider. Otherwise a null would be captured and fail on the first get.
     */
    public final void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.dataModule = new DataSourceProvider(builder.appComponent);
        this.contextProvider = new UseCaseProvider(builder.appComponent);
        this.profileProvider = new ProfileProvider(builder.dataSource);
        this.managerProvider = new ManagerProvider(builder.appComponent);
        this.contextHolder = new ContextProvider(builder.appComponent);
        this.activityProvider = new ActivityProvider(builder.appComponent);
        // DoubleCheck makes the router one per component, so the ActivityHolder is fetched only
        // once, at the first get.
        this.activityFactory = DoubleCheck.provider(new ProvideActivityFactory(builder.appModule, this.activityProvider));
        this.configProvider = new ConfigProvider(builder.appComponent);
        this.screenProvider = DoubleCheck.provider(new ProvideScreenFactory(builder.appModule, this.contextHolder, this.activityFactory, this.configProvider));
        this.registryProvider = DoubleCheck.provider(new ProvideRegistryFactory(builder.appModule, this.screenProvider));
        this.dataSourceProvider = new ContextSourceProvider(builder.appComponent);
        // The service draws on six sources: four ActivityComponent adapters, the StatusCallback
        // from app.core.AppComponent, and the cached HomeScreen adapter. Resolving it therefore
        // builds the screen and the router too.
        this.useCaseProvider = DoubleCheck.provider(ProvideUseCaseFactory.create(builder.appModule, this.dataModule, this.contextProvider, this.profileProvider, this.managerProvider, this.registryProvider, this.dataSourceProvider));
        this.sessionProvider = DoubleCheck.provider(new ProvideSessionFactory(builder.appModule, this.screenProvider));
        this.modelProvider = DoubleCheck.provider(new ProvideModelFactory(builder.appModule, this.screenProvider));
        this.loaderProvider = DoubleCheck.provider(new ProvideLoaderFactory(builder.appModule, this.registryProvider));
        // Depends only on the Context, so resolving it does not build the HomeScreen.
        this.storageProvider = DoubleCheck.provider(new ProvideStorageFactory(builder.appModule, this.contextHolder));
    }

    /**
     * Every event is injected in place, so the same object returns with its seven fields
     * overwritten by this component's values.
     */
    @Override
    public void onEvent(RegisterCredentials errorEvent) {
        injectMembers(errorEvent);
    }

    /**
     * The first call builds the service, and with it the HomeScreen and the router, before the
     * presenter, model, session store and callback. Later calls reuse all five cached objects.
     */
    @CanIgnoreReturnValue
    public final RegisterCredentials injectMembers(RegisterCredentials instance) {
        // The two ActivityComponent values are not cached and are re-read on each call. If
        // system() returns null, NullPointerException is thrown before any field is set.
        instance.component = Preconditions.checkNotNull(this.appComponent.system(), "Cannot return null from a non-@Nullable component method");
        instance.exceptionHandler = Preconditions.checkNotNull(this.appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        instance.registrarSource = this.useCaseProvider.get();
        instance.presenter = this.sessionProvider.get();
        instance.credentialsStore = this.modelProvider.get();
        instance.sessionStore = this.loaderProvider.get();
        instance.registrar = this.storageProvider.get();
        return instance;
    }

    /**
     * Each adapter below forwards one component getter and does not cache it, and a null result
     * throws NullPointerException. Five of them feed only the service factory. The validator
     * adapter feeds only the screen, and the holder adapter only the router. The Context adapter
     * feeds both the screen and the storage factory, so it is read twice per component.
     */
    public static class ContextSourceProvider implements Provider<CredentialStore> {
        public final ActivityComponent component;

        public ContextSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public CredentialStore get() {
            return Preconditions.checkNotNull(this.component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ConfigProvider implements Provider<InputValidator> {
        public final ActivityComponent component;

        public ConfigProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public InputValidator get() {
            return Preconditions.checkNotNull(this.component.getInputValidator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent component;

        public ActivityProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNull(this.component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ContextProvider implements Provider<Context> {
        public final ActivityComponent component;

        public ContextProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ManagerProvider implements Provider<SessionTimer> {
        public final ActivityComponent component;

        public ManagerProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public SessionTimer get() {
            return Preconditions.checkNotNull(this.component.getSessionTimer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only this provider reads the app.core.AppComponent dependency; the others read ActivityComponent.
     */
    public static class ProfileProvider implements Provider<StatusCallback> {
        public final app.core.AppComponent component;

        public ProfileProvider(app.core.AppComponent component) {
            this.component = component;
        }

        @Override
        public StatusCallback get() {
            return Preconditions.checkNotNull(this.component.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class UseCaseProvider implements Provider<UseCaseRunner<StatusCode>> {
        public final ActivityComponent component;

        public UseCaseProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public UseCaseRunner<StatusCode> get() {
            return Preconditions.checkNotNull(this.component.getUseCase(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class DataSourceProvider implements Provider<AccountRegistry> {
        public final ActivityComponent component;

        public DataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AccountRegistry get() {
            return Preconditions.checkNotNull(this.component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
