/*
 * Builds the dependency graph for the logout flow and injects it into LogoutUseCase instances. The
 * builder collects AppModule and two dependency components; initialize then creates one provider
 * per binding, wrapping every AppModule binding in DoubleCheck so each is created once per
 * component and shared, while small provider classes read services from the dependency components
 * on every call and reject null. onEvent is the listener entry point and fills the use case's
 * fields from these providers.
 */
package app.di21;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;

import app.data.LoadingView;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept so injectUseCases can read the system component and the exception handler directly.
   */
  public ActivityComponent appDependency;

  /**
   * Provider of the ActivityHolder from appDependency, not an AppModule instance; the module
   * itself stays in the builder.
   */
  public ActivityProvider appModule;

  public Provider<Navigator> navigatorProvider;

  public SessionProvider sessionProvider;

  public Provider<SessionRepository> repositoryProvider;

  public Provider<LogoutUseCase.LogoutPresenter> useCaseProvider;

  public AuthProvider authProvider;

  public NetworkSettingsProvider networkSettingsProvider;

  public RetrofitProvider retrofitProvider;

  public ManagerProvider managerProvider;

  public Provider<ItemAdapter<StatusCode>> stateProvider;

  public Provider<LogoutUseCase.LogoutSession> authUseCaseProvider;

  public SettingsProvider settingsProvider;

  public Provider<LogoutUseCase.BeneficiaryResetter> cardUseCaseProvider;

  public Provider<LogoutUseCase.CacheClearer> accountUseCaseProvider;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures provider references when created, so a provider must be
   * assigned before any factory that takes it, such as repositoryProvider before useCaseProvider
   * and stateProvider.
   */
  public void initialize(final Builder builder) {
    this.appDependency = builder.appDependency;
    this.appModule = new ActivityProvider(builder.appDependency);
    this.navigatorProvider =
        DoubleCheck.provider(
            ModuleProvidesContextFactory.create(
                builder.appModule, appModule));
    this.sessionProvider = new SessionProvider(builder.appDependency);
    // Both useCaseProvider and stateProvider read this memoized provider, so the presenter and the
    // status adapter share one SessionRepository.
    this.repositoryProvider =
        DoubleCheck.provider(
            ModuleProvidesRepositoryFactory.create(
                builder.appModule, navigatorProvider, sessionProvider));
    this.useCaseProvider =
        DoubleCheck.provider(
            ModuleProvidesSessionUseCaseFactory.create(
                builder.appModule, repositoryProvider));
    this.authProvider = new AuthProvider(builder.appDependency);
    // Network-side services come from networkDependency; everything else comes from appDependency.
    this.networkSettingsProvider = new NetworkSettingsProvider(builder.networkDependency);
    this.retrofitProvider = new RetrofitProvider(builder.networkDependency);
    this.managerProvider = new ManagerProvider(builder.appDependency);
    // Held in a local and passed straight to the auth factory, so the logout session gets the same
    // memoized status adapter that stateProvider returns.
    Provider<ItemAdapter<StatusCode>> provider1 =
        DoubleCheck.provider(
            ModuleProvidesStateFactory.create(
                builder.appModule, repositoryProvider));
    this.stateProvider = provider1;
    this.authUseCaseProvider =
        DoubleCheck.provider(
            ModuleProvidesAuthUseCaseFactory.create(
                builder.appModule,
                authProvider,
                networkSettingsProvider,
                retrofitProvider,
                managerProvider,
                provider1));
    this.settingsProvider = new SettingsProvider(builder.appDependency);
    this.cardUseCaseProvider =
        DoubleCheck.provider(
            ModuleProvidesCardUseCaseFactory.create(
                builder.appModule, settingsProvider));
    // Reuses authProvider, the same pass-through that feeds the auth factory, so both bindings
    // query the activity component's AccountRegistry.
    this.accountUseCaseProvider =
        DoubleCheck.provider(
            ModuleProvidesAccountUseCaseFactory.create(
                builder.appModule, authProvider));
  }

  /**
   * Assigns the six fields in a fixed order and returns the same instance. The first two come
   * straight from appDependency and throw NullPointerException if null; the rest come from
   * memoized providers, so repeated injections within one component hand out the same objects.
   */
  @CanIgnoreReturnValue
  public LogoutUseCase injectUseCases(LogoutUseCase instance) {
    instance.component = Preconditions.checkNotNull(appDependency.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appDependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.presenter = useCaseProvider.get();
    instance.sessionStore = authUseCaseProvider.get();
    instance.addBeneficiaryUseCase = cardUseCaseProvider.get();
    instance.cardsStore = accountUseCaseProvider.get();
    return instance;
  }

  /**
   * Each event re-runs injection on the given use case, overwriting its fields.
   */
  @Override
  public void onEvent(LogoutUseCase instance) {
    injectUseCases(instance);
  }

  /**
   * Collects the module and the two dependency components; each setter rejects null with
   * NullPointerException and returns the builder for chaining.
   */
  public static final class Builder {
    public AppModule appModule;
    public ActivityComponent appDependency;

    public app.core.AppComponent networkDependency;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    public DaggerAppComponent.Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public DaggerAppComponent.Builder setAppDependency(
        ActivityComponent appDependency) {
      this.appDependency = Preconditions.checkNotNull(appDependency);
      return this;
    }

    public DaggerAppComponent.Builder setNetworkDependency(
        app.core.AppComponent networkDependency) {
      this.networkDependency = Preconditions.checkNotNull(networkDependency);
      return this;
    }

    /**
     * AppModule is optional and defaults to a new instance; both components are required.
     * appDependency is checked first, so if both are missing the message names ActivityComponent.
     */
    public AppComponent build() {
      if (this.appModule == null) {
        this.appModule = new AppModule();
      }

      if (this.appDependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      } else if (this.networkDependency == null) {
        throw new IllegalStateException(app.core.AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerAppComponent(this);
      }
    }
  }

  /**
   * Pass-through provider, not memoized: each get re-reads the dependency component and throws
   * NullPointerException with a message if it returns null.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent appDependency;

    public ActivityProvider(
        ActivityComponent appDependency) {
      this.appDependency = appDependency;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(appDependency.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the LoadingView used by the repository factory.
   */
  public static class SessionProvider implements Provider<LoadingView> {
    public final ActivityComponent appDependency;

    public SessionProvider(
        ActivityComponent appDependency) {
      this.appDependency = appDependency;
    }

    @Override
    public LoadingView get() {
      return Preconditions.checkNotNull(appDependency.getLoadingView(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountRegistry to both the auth factory and the cache-clearer factory.
   */
  public static class AuthProvider implements Provider<AccountRegistry> {
    public final ActivityComponent appDependency;

    public AuthProvider(
        ActivityComponent appDependency) {
      this.appDependency = appDependency;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(appDependency.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from networkDependency, as does RetrofitProvider.
   */
  public static class NetworkSettingsProvider implements Provider<ManagerCallbacks.StatusCallback> {
    public final app.core.AppComponent networkDependency;

    public NetworkSettingsProvider(
        app.core.AppComponent networkDependency) {
      this.networkDependency = networkDependency;
    }

    @Override
    public ManagerCallbacks.StatusCallback get() {
      return Preconditions.checkNotNull(networkDependency.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RetrofitProvider implements Provider<Retrofit> {
    public final app.core.AppComponent networkDependency;

    public RetrofitProvider(
        app.core.AppComponent networkDependency) {
      this.networkDependency = networkDependency;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(networkDependency.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SessionTimer passed on to LogoutAuthenticator.
   */
  public static class ManagerProvider implements Provider<SessionTimer> {
    public final ActivityComponent appDependency;

    public ManagerProvider(
        ActivityComponent appDependency) {
      this.appDependency = appDependency;
    }

    @Override
    public SessionTimer get() {
      return Preconditions.checkNotNull(appDependency.getSessionTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AccountHolder that the card factory hands to ResetCallback.
   */
  public static class SettingsProvider implements Provider<BaseProfileManager.AccountHolder> {
    public final ActivityComponent appDependency;

    public SettingsProvider(
        ActivityComponent appDependency) {
      this.appDependency = appDependency;
    }

    @Override
    public BaseProfileManager.AccountHolder get() {
      return Preconditions.checkNotNull(appDependency.getAccountHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
