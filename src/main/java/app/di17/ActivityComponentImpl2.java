/*
 * Builds the object graph that fills the fields of a BeneficiarySummaryUseCase. The Builder
 * gathers a core activity component, an AppComponent and a CoreModule. initialize wraps each value
 * those two components export in a small Provider adapter and passes the adapters into factories
 * for the CoreModule bindings. It caches each binding through DoubleCheck, so each is created at
 * most once per component instance. injectMembers then reads the cached providers, plus two values
 * taken straight from the core component, and assigns them onto the handler.
 */
package app.di17;

import android.content.Context;

import token.TokenManager;
import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.AppComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.BeneficiarySummaryUseCase;
import navigation.Navigator;
import app.secure.CredentialStore;
import com.bridenix.manager.BannerSource;
import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ActivityComponentImpl2 implements SettingsComponent3 {
  /**
   * Core activity component kept for injectMembers, which reads the system value and the uncaught
   * exception handler from it directly on every call rather than through a provider.
   */
  public app.core.ActivityComponent component;

  /**
   * Adapter over the core component's activity holder; like the other adapter classes below, it
   * calls its component on every get and caches nothing.
   */
  public ActivityProvider activityProvider;

  /**
   * Scoped Navigator built from the activity holder; routerAdapterProvider draws on it, so the
   * summary view always wraps this one router instance.
   */
  public Provider<Navigator> routerProvider;

  public Provider<BeneficiarySummaryUseCase.SummaryView> routerAdapterProvider;

  public AuthProvider authProvider;

  public Provider<BeneficiarySummaryUseCase.HeaderSection> authBindingProvider;

  public UseCaseProvider useCaseProvider;

  /**
   * Despite its name, this holds a RepositoryProvider that yields the device holder, and only
   * sessionBinding consumes it.
   */
  public RepositoryProvider navigatorProviderImpl;

  /**
   * Scoped banner section, which CoreModule binds to the BannerSource that useCaseProvider
   * returns.
   */
  public Provider<BeneficiarySummaryUseCase.BannerSection> repositoryProvider;

  public ProfileManagerProvider profileManagerProvider;

  public SettingsProvider settingsProvider;

  public UseCaseExecutorProvider useCaseExecutorProvider;

  public AppContextProvider contextProvider;

  public ApiComponentProvider apiComponentProvider;

  public RetrofitProvider retrofitProvider;

  public SessionProvider sessionProvider;

  public PreferenceProvider preferenceProvider;

  /**
   * Scoped detail section built by NetworkFactory from eight upstream values; it is the only
   * binding here that needs the AppComponent, through apiComponentProvider and retrofitProvider.
   */
  public Provider<BeneficiarySummaryUseCase.DetailSection> networkProvider;

  public ManagerProvider managerProvider;

  public Provider<BeneficiarySummaryUseCase.FooterSection> managerBindingProvider;

  /**
   * Scoped action section built from the use case factory, context, device holder and credential
   * store.
   */
  public Provider<BeneficiarySummaryUseCase.ActionSection> sessionBinding;

  /**
   * Only the Builder calls this, after build has checked that both required components are
   * present.
   */
  public ActivityComponentImpl2(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each DoubleCheck wrapper receives providers assigned on earlier lines, so
   * routerProvider must exist before routerAdapterProvider, and every adapter must exist before
   * the factory that takes it. DoubleCheck makes each wrapped binding lazy and memoized, so its
   * CoreModule method runs at most once per component, on the first get.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    // builder.baseComponent is the core activity component while builder.component is the
    // CoreModule passed to every factory below; the two names are easy to swap.
    this.component = builder.baseComponent;
    this.activityProvider = new ActivityProvider(builder.baseComponent);
    this.routerProvider =
        DoubleCheck.provider(CoreProviderFactory.create(builder.component, activityProvider));
    this.routerAdapterProvider =
        DoubleCheck.provider(DataFactory.create(builder.component, routerProvider));
    this.authProvider = new AuthProvider(builder.baseComponent);
    this.authBindingProvider =
        DoubleCheck.provider(ServiceFactory5.create(builder.component, authProvider));
    this.useCaseProvider = new UseCaseProvider(builder.baseComponent);
    this.navigatorProviderImpl = new RepositoryProvider(builder.baseComponent);
    this.repositoryProvider =
        DoubleCheck.provider(
            ConfigFactory4.create(
                builder.component, useCaseProvider));
    this.profileManagerProvider = new ProfileManagerProvider(builder.baseComponent);
    this.settingsProvider = new SettingsProvider(builder.baseComponent);
    this.useCaseExecutorProvider = new UseCaseExecutorProvider(builder.baseComponent);
    this.contextProvider = new AppContextProvider(builder.baseComponent);
    // These two adapters read from the AppComponent; every other adapter reads from the core
    // activity component.
    this.apiComponentProvider = new ApiComponentProvider(builder.secondComponent);
    this.retrofitProvider = new RetrofitProvider(builder.secondComponent);
    this.sessionProvider = new SessionProvider(builder.baseComponent);
    this.preferenceProvider = new PreferenceProvider(builder.baseComponent);
    this.networkProvider =
        DoubleCheck.provider(
            NetworkFactory.create(
                builder.component,
                profileManagerProvider,
                settingsProvider,
                useCaseExecutorProvider,
                contextProvider,
                apiComponentProvider,
                retrofitProvider,
                sessionProvider,
                preferenceProvider));
    this.managerProvider = new ManagerProvider(builder.baseComponent);
    this.managerBindingProvider =
        DoubleCheck.provider(ManagerModuleFactory.create(builder.component, managerProvider));
    this.sessionBinding =
        DoubleCheck.provider(
            ConfigFactory3.create(
                builder.component, profileManagerProvider, contextProvider, navigatorProviderImpl,
                preferenceProvider));
  }

  /**
   * Entry point declared by SettingsComponent3; it delegates to injectMembers and drops the
   * returned handler.
   */
  @Override
  public void injectHost(BeneficiarySummaryUseCase handler) {
    injectMembers(handler);
  }

  /**
   * Assigns eight fields in a fixed order. The first two come straight from the core component and
   * throw NullPointerException if it returns null. The other six come from scoped providers, so a
   * second call with another handler hands over the same section instances the first call created.
   */
  @CanIgnoreReturnValue
  public final BeneficiarySummaryUseCase injectMembers(BeneficiarySummaryUseCase instance) {

    instance.component = Preconditions.checkNotNull(component.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(component.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.summaryView = routerAdapterProvider.get();
    instance.headerSection = authBindingProvider.get();
    instance.detailSection = networkProvider.get();
    instance.footerSection = managerBindingProvider.get();
    instance.bannerSection = repositoryProvider.get();
    instance.actionSection = sessionBinding.get();
    return instance;
  }

  /**
   * Collects the constructor inputs. Each setter rejects null at once through checkNotNull, and
   * build supplies a default CoreModule when none was set.
   */
  public static final class Builder {
    public app.core.ActivityComponent baseComponent;

    /**
     * Holds the CoreModule, not a component; if left null, build replaces it with a new
     * CoreModule.
     */
    public CoreModule component;

    public AppComponent secondComponent;

    private Builder() {}

    @CanIgnoreReturnValue
    public Builder setComponent(app.core.ActivityComponent component) {
      this.baseComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setModule(CoreModule module) {
      this.component = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Checks in this order: it defaults the module, then throws IllegalStateException naming the
     * core ActivityComponent class if that is missing, then does the same for AppComponent. For
     * example, a builder that had only setAppComponent1 called fails on the core component first.
     */
    public SettingsComponent3 build() {
      if (component == null) {
        this.component = new CoreModule();
      }
      if (baseComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(app.core.ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      if (secondComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(AppComponent.class, new StringBuilder(), " must be set"));
      }
      return new ActivityComponentImpl2(this);
    }

    /**
     * Required input; without it build throws, because creating the detail section needs the
     * status callback and the Retrofit instance from this component.
     */
    @CanIgnoreReturnValue
    public Builder setAppComponent1(AppComponent secondComponent) {
      this.secondComponent = Preconditions.checkNotNull(secondComponent);
      return this;
    }
  }

  /**
   * Adapts the core component's getActivityHolder to a Provider. Every get queries the component
   * again and throws if it returns null. Each adapter class below follows the same pattern for one
   * component method.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final app.core.ActivityComponent component;

    public ActivityProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AuthProvider implements Provider<TokenManager> {
    public final app.core.ActivityComponent component;

    public AuthProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public TokenManager get() {
      return Preconditions.checkNotNull(component.getTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ProfileManagerProvider implements Provider<UseCaseFactory> {
    public final app.core.ActivityComponent component;

    public ProfileManagerProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SettingsProvider implements Provider<AccountRegistry> {
    public final app.core.ActivityComponent component;

    public SettingsProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UseCaseExecutorProvider implements Provider<UseCaseRunner<StatusCode>> {
    public final app.core.ActivityComponent component;

    public UseCaseExecutorProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseRunner<StatusCode> get() {
      return Preconditions.checkNotNull(component.getStatusUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AppContextProvider implements Provider<Context> {
    public final app.core.ActivityComponent component;

    public AppContextProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike most adapters here, this one reads from the AppComponent.
   */
  public static class ApiComponentProvider implements Provider<ManagerCallbacks.StatusCallback> {
    public final AppComponent component;

    public ApiComponentProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ManagerCallbacks.StatusCallback get() {
      return Preconditions.checkNotNull(component.getStatusCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also reads from the AppComponent, returning whatever Retrofit instance it hands back on each
   * call.
   */
  public static class RetrofitProvider implements Provider<Retrofit> {
    public final AppComponent component;

    public RetrofitProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class SessionProvider implements Provider<SessionTimer> {
    public final app.core.ActivityComponent component;

    public SessionProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public SessionTimer get() {
      return Preconditions.checkNotNull(component.getSessionTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class PreferenceProvider implements Provider<CredentialStore> {
    public final app.core.ActivityComponent component;

    public PreferenceProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerProvider implements Provider<ConfigInitializer> {
    public final app.core.ActivityComponent component;

    public ManagerProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(component.getConfigInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, yields the BannerSource that becomes the banner section.
   */
  public static class UseCaseProvider implements Provider<BannerSource> {
    public final app.core.ActivityComponent component;

    public UseCaseProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public BannerSource get() {
      return Preconditions.checkNotNull(component.getBannerSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Yields the device holder consumed only by the action section binding.
   */
  public static class RepositoryProvider implements Provider<DeviceController.DeviceHolder> {
    public final app.core.ActivityComponent component;

    public RepositoryProvider(app.core.ActivityComponent component) {
      this.component = component;
    }

    @Override
    public DeviceController.DeviceHolder get() {
      return Preconditions.checkNotNull(component.getDeviceHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
