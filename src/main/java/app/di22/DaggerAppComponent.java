/*
 * Builds and holds the logout feature's object graph and injects it into a LogoutUseCase. The
 * Builder collects an AppModule (created if absent), an ActivityComponent and an app-level
 * AppComponent. The constructor then runs initialize, which creates one provider per binding in
 * dependency order. Bindings made by AppModule are wrapped in DoubleCheck, so each is built on
 * first get and then shared. Values read from the two dependency components are fetched again on
 * every get. onEvent is the entry point and fills six fields of the use case from these sources.
 */
package app.di22;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import navigation.Navigator;

import app.lifecycle.ActivityHolder;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.uc.LogoutUseCase;

import app.core.ActivityComponent;

import retrofit2.Retrofit;

import app.data.LoadingView;

import app.di21.SessionRepository;

public final class DaggerAppComponent implements AppComponent {
  public BaseActivityProvider baseActivityProvider;

  public Provider<Navigator> viewModelFactoryProvider;

  public SettingsProvider settingsProvider;

  public Provider<SessionRepository> repositoryProvider;

  public Provider<LogoutUseCase.LogoutPresenter> syncerProvider;

  public ContextProvider contextProvider;

  public ConfigProvider configProvider;

  public RetrofitProvider retrofitProvider;

  public FabManagerProvider fabManagerProvider;

  public Provider<ItemAdapter<StatusCode>> registryProvider;

  public Provider<LogoutUseCase.LogoutSession> serviceProvider;

  public SessionProvider sessionProvider;

  public Provider<LogoutUseCase.BeneficiaryResetter> mapperProvider;

  public Provider<LogoutUseCase.CacheClearer> adapterProvider;

  /**
   * Kept for injectDependencies, which reads the system component and the uncaught exception
   * handler from it on every injection.
   */
  public ActivityComponent appDependencies;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is assigned before any factory that takes it, because create captures the
   * field's current value. Moving a line below its first use would hand a null provider to that
   * factory.
   */
  public final void initialize(final Builder builder) {
    this.appDependencies = builder.appDependencies;
    this.baseActivityProvider = new BaseActivityProvider(builder.appDependencies);
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
        ViewModelProviderFactory.create(
            builder.module,
            baseActivityProvider));
    this.settingsProvider = new SettingsProvider(builder.appDependencies);
    // repositoryProvider is DoubleCheck-wrapped and feeds both syncerProvider and
    // registryProvider, so the presenter and the registry injected later are one
    // SessionRepository.
    this.repositoryProvider =
        DoubleCheck.provider(
        RepositoryFactory.create(
            builder.module,
            viewModelFactoryProvider,
            settingsProvider));
    this.syncerProvider =
        DoubleCheck.provider(
        new SyncerFactory(
            builder.module,
            repositoryProvider));

    // ContextProvider is shared by serviceProvider and adapterProvider but does no caching, so
    // each of those factories calls getAccountRegistry on its own.
    this.contextProvider = new ContextProvider(builder.appDependencies);
    // Config and Retrofit come from the app-level platform component; the other external values
    // come from appDependencies.
    this.configProvider = new ConfigProvider(builder.platform);
    this.retrofitProvider = new RetrofitProvider(builder.platform);
    this.fabManagerProvider = new FabManagerProvider(builder.appDependencies);

    this.registryProvider =
        DoubleCheck.provider(
        RegistryFactory.create(
            builder.module,
            repositoryProvider));

    this.serviceProvider =
        DoubleCheck.provider(
        ServiceFactory.create(
            builder.module,
            contextProvider,
            configProvider,
            retrofitProvider,
            fabManagerProvider,
            registryProvider));

    this.sessionProvider = new SessionProvider(builder.appDependencies);
    this.mapperProvider =
        DoubleCheck.provider(
        MapperFactory.create(
            builder.module,
            sessionProvider));

    this.adapterProvider =
        DoubleCheck.provider(
        AdapterFactory.create(
            builder.module,
            contextProvider));


  }

  @Override
  public void onEvent(LogoutUseCase useCase) {
    injectDependencies(useCase);
  }

  /**
   * Sets the use case's fields and returns the same object. component and exceptionHandler are
   * read from appDependencies on every call. A null from either throws NullPointerException before
   * the later fields are set. The other four come from DoubleCheck providers, so a second use case
   * injected by the same component receives the same presenter, session, resetter and clearer
   * instances.
   */
  @CanIgnoreReturnValue
  public final LogoutUseCase injectDependencies(LogoutUseCase logoutUseCase) {
    logoutUseCase.component = Preconditions.checkNotNull(appDependencies.system(), 
		"Cannot return null from a non-@Nullable component method");
    logoutUseCase.exceptionHandler = Preconditions.checkNotNull(appDependencies.getUncaughtExceptionHandler(), 
		"Cannot return null from a non-@Nullable component method");
    logoutUseCase.presenter = syncerProvider.get();
    logoutUseCase.sessionStore = serviceProvider.get();
    logoutUseCase.addBeneficiaryUseCase = mapperProvider.get();
    logoutUseCase.cardsStore = adapterProvider.get();
    return logoutUseCase;
  }

  /**
   * Adapts appDependencies.getActivityHolder to a Provider. Like the other nested providers, it
   * caches nothing and throws NullPointerException on a null result.
   */
  public static class BaseActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appDependencies;

    public BaseActivityProvider(ActivityComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appDependencies.getActivityHolder(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SettingsProvider implements Provider<LoadingView> {
    public final ActivityComponent appDependencies;

    public SettingsProvider(ActivityComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public LoadingView get() {
      return Preconditions.checkNotNull(appDependencies.getLoadingView(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class FabManagerProvider implements Provider<SessionTimer> {
    public final ActivityComponent appDependencies;

    public FabManagerProvider(ActivityComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public SessionTimer get() {
      return Preconditions.checkNotNull(appDependencies.getSessionTimer(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<BaseProfileManager.AccountHolder> {
    public final ActivityComponent appDependencies;

    public SessionProvider(ActivityComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public BaseProfileManager.AccountHolder get() {
      return Preconditions.checkNotNull(appDependencies.getAccountHolder(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appDependencies;

    public ContextProvider(ActivityComponent appDependencies) {
      this.appDependencies = appDependencies;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appDependencies.getAccountRegistry(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from the platform component rather than appDependencies, as RetrofitProvider also does.
   */
  public static class ConfigProvider implements Provider<ManagerCallbacks.StatusCallback> {
    public final app.core.AppComponent platform;

    public ConfigProvider(app.core.AppComponent platform) {
      this.platform = platform;
    }

    @Override
    public ManagerCallbacks.StatusCallback get() {
      return Preconditions.checkNotNull(platform.getStatusCallback(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RetrofitProvider implements Provider<Retrofit> {
    public final app.core.AppComponent platform;

    public RetrofitProvider(app.core.AppComponent platform) {
      this.platform = platform;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(platform.getRetrofit(), 
		  "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the component's inputs. Its constructor is private, so instances come only from
   * builder().
   */
  public static final class Builder {
    public AppModule module;

    public ActivityComponent appDependencies;

    public app.core.AppComponent platform;

    private Builder() {
    }

    /**
     * AppModule is optional and defaults to a new instance. Both dependency components are
     * required, and a missing one raises IllegalStateException naming its type. Each build returns
     * a separate component with its own DoubleCheck instances.
     */
    public AppComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (appDependencies == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      if (platform == null) {
        throw new IllegalStateException(app.core.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null arguments are rejected here with NullPointerException, so the null checks in build only
     * catch setters that were never called.
     */
    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder setPlatform(app.core.AppComponent platform) {
      this.platform = Preconditions.checkNotNull(platform);
      return this;
    }
  }
}
