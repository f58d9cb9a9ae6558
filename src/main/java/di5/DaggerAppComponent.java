/*
 * Builds the logout use case's object graph by hand. The Builder collects an ActivityComponent, an
 * app.core.AppComponent and an optional AppModule, initialize turns them into a chain of
 * providers, and injectMembers, which onEvent calls, fills a LogoutUseCase's fields from that
 * chain. Leaf providers are thin adapters that forward each get() to a parent component, while
 * module-backed bindings go through the Provide*Factory classes behind DoubleCheck. The one
 * PaymentUseCase built here serves as the presenter and the store and, through the store, reaches
 * the authenticator.
 */
package di5;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.data.LoadingView;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Objects;
import javax.inject.Provider;
import lib.ibm.uc.LogoutUseCase;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.payment5.PaymentUseCase;
import retrofit2.Retrofit;

/**
 * Builds the logout use case's dependency graph from an ActivityComponent, a app.core.AppComponent and
 * an AppModule. Each binding wrapped in DoubleCheck lives as one instance for as long as this
 * component instance does.
 */
public final class DaggerAppComponent implements AppComponent {

    // Internal state holders
    public Provider<LogoutUseCase.CacheClearer> cacheProvider;
    public ConfigProvider configProvider;
    public ProfileProvider profileProvider;
    public ManagerProvider managerProvider;
    public RetrofitProvider retrofitProvider;
    public ApiManagerProvider apiManagerProvider;
    public ActivityProvider activityProvider;
    public ServiceProvider serviceProvider;
    public Provider<Navigator> contextProvider;
    public Provider<PaymentUseCase> clientProvider;
    /**
     * Holds the ActivityComponent set as appDependency; injectMembers reads the system component
     * and exception handler straight from it.
     */
    public ActivityComponent appComponent;
    public Provider<LogoutUseCase.LogoutPresenter> sessionProvider;
    public Provider<LogoutUseCase.LogoutSession> authenticatorProvider;
    public Provider<ItemAdapter<StatusCode>> storeProvider;
    public Provider<LogoutUseCase.BeneficiaryResetter> logoutProvider;

    public static Builder builder() {
        return new Builder();
    }

    public DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Providers have to be created in dependency order, because each factory stores the provider
     * objects it is given at create time; creating clientProvider before contextProvider, for
     * example, would capture a null field and throw a NullPointerException on the first get().
     */
    public final void initialize(Builder builder) {
        this.appComponent = builder.appDependency;
        this.activityProvider = new ActivityProvider(appComponent);
        // The DoubleCheck wrapper means activityProvider is asked only once, when the Navigator is
        // first built, and the router then keeps that holder.
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.appModule, activityProvider));
        this.serviceProvider = new ServiceProvider(builder.appDependency);
        // clientProvider is the single source of PaymentUseCase; sessionProvider and storeProvider
        // below both read it, so they hand out the same cached object.
        this.clientProvider = DoubleCheck.provider(ProvideClientFactory.create(builder.appModule, contextProvider, serviceProvider));
        this.sessionProvider = DoubleCheck.provider(ProvideSessionFactory.create(builder.appModule, clientProvider));
        // The plain dependency providers are not cached. Every get() asks the ActivityComponent or
        // app.core.AppComponent again.
        this.configProvider = new ConfigProvider(builder.appDependency);
        // Retrofit and the status callback come from networkDependency; every other leaf provider
        // in this method reads appDependency.
        this.apiManagerProvider = new ApiManagerProvider(builder.networkDependency);
        this.retrofitProvider = new RetrofitProvider(builder.networkDependency);
        this.managerProvider = new ManagerProvider(builder.appDependency);
        this.storeProvider = DoubleCheck.provider(ProvideStoreFactory.create(builder.appModule, clientProvider));
        // Assigned after storeProvider because the factory keeps whatever store provider it
        // receives at this point.
        this.authenticatorProvider = DoubleCheck.provider(ProvideAuthenticatorFactory.create(builder.appModule, configProvider, apiManagerProvider, retrofitProvider, managerProvider, storeProvider));
        this.profileProvider = new ProfileProvider(builder.appDependency);
        this.logoutProvider = DoubleCheck.provider(ProvideLogoutFactory.create(builder.appModule, profileProvider));
        // Shares configProvider with the authenticator, so the registry is requested once for each
        // of the two bindings when it is first resolved.
        this.cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(builder.appModule, configProvider));
    }

    @Override
    public void onEvent(LogoutUseCase useCase) {
        // The listener callback is the entry point; it injects the given use case and discards the
        // returned reference.
        injectMembers(useCase);
    }

    @CanIgnoreReturnValue
    public final LogoutUseCase injectMembers(LogoutUseCase useCase) {
        // These two values are read from the ActivityComponent on every injection and are not
        // cached; a null from either throws a NullPointerException carrying the message shown.
        useCase.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
        useCase.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
        // On the first injection this get() builds the client chain: activity holder, Navigator,
        // LoadingView, then PaymentUseCase. The authenticator on the next line asks for the store,
        // which is that same PaymentUseCase, so it is built once. Later injections into other use
        // cases receive the same four cached objects.
        useCase.presenter = sessionProvider.get();
        useCase.sessionStore = authenticatorProvider.get();
        useCase.addBeneficiaryUseCase = logoutProvider.get();
        useCase.cardsStore = cacheProvider.get();
        return useCase;
    }

    // =============================================================================
    // Builder
    // =============================================================================

    public static final class Builder {
        public app.core.AppComponent networkDependency;
        public ActivityComponent appDependency;
        public AppModule appModule;

        private Builder() {
        }

        /**
         * Optional; build() creates a new AppModule when this is never called.
         */
        public Builder appModule(AppModule module) {
            // Each setter rejects null at once with a NullPointerException, before build() runs
            // its own checks.
            this.appModule = Objects.requireNonNull(module);
            return this;
        }

        public Builder networkDependency(app.core.AppComponent dependency) {
            this.networkDependency = Objects.requireNonNull(dependency);
            return this;
        }

        public Builder appDependency(ActivityComponent dependency) {
            this.appDependency = Objects.requireNonNull(dependency);
            return this;
        }

        /**
         * appDependency is checked before networkDependency, so when both are missing the
         * exception names ActivityComponent only.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (appDependency == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
            }
            if (networkDependency == null) {
                throw new IllegalStateException(ClassNameBuilder.concatClassName(app.core.AppComponent.class, new StringBuilder(), " must be set"));
            }
            return new DaggerAppComponent(this);
        }
    }

    // =============================================================================
    // Providers
    // =============================================================================

    public static class ConfigProvider implements Provider<AccountRegistry> {
        public final ActivityComponent appComponent;

        public ConfigProvider(ActivityComponent component) {
            this.appComponent = component;
        }

        @Override
        public AccountRegistry get() {
            // Each call asks the ActivityComponent again and throws a NullPointerException on
            // null; the authenticator and cache factories each trigger it once, behind their
            // DoubleCheck wrappers.
            return Preconditions.checkNotNull(appComponent.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ProfileProvider implements Provider<BaseProfileManager.AccountHolder> {
        public final ActivityComponent appComponent;

        public ProfileProvider(ActivityComponent component) {
            this.appComponent = component;
        }

        @Override
        public BaseProfileManager.AccountHolder get() {
            // Read only by the beneficiary resetter's factory.
            return Preconditions.checkNotNull(appComponent.getAccountHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ManagerProvider implements Provider<SessionTimer> {
        public final ActivityComponent appComponent;

        public ManagerProvider(ActivityComponent component) {
            this.appComponent = component;
        }

        @Override
        public SessionTimer get() {
            // The session timer comes from the ActivityComponent, not from the network component
            // that supplies Retrofit.
            return Preconditions.checkNotNull(appComponent.getSessionTimer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same delegation, but against the app.core.AppComponent.
     */
    public static class RetrofitProvider implements Provider<Retrofit> {
        public final app.core.AppComponent networkDependency;

        public RetrofitProvider(app.core.AppComponent dependency) {
            this.networkDependency = dependency;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(networkDependency.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ApiManagerProvider implements Provider<ManagerCallbacks.StatusCallback> {
        public final app.core.AppComponent networkDependency;

        public ApiManagerProvider(app.core.AppComponent dependency) {
            this.networkDependency = dependency;
        }

        @Override
        public ManagerCallbacks.StatusCallback get() {
            return Preconditions.checkNotNull(networkDependency.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ServiceProvider implements Provider<LoadingView> {
        public final ActivityComponent appComponent;

        public ServiceProvider(ActivityComponent component) {
            this.appComponent = component;
        }

        @Override
        public LoadingView get() {
            // Read only while the cached PaymentUseCase is first built, so it runs once per
            // component.
            return Preconditions.checkNotNull(appComponent.getLoadingView(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final ActivityComponent appComponent;

        public ActivityProvider(ActivityComponent component) {
            this.appComponent = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            // Only the Navigator's factory reads this, and the Navigator is cached, so the holder
            // is fetched once and then kept by the router.
            return Preconditions.checkNotNull(appComponent.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
