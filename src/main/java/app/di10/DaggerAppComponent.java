/*
 * Dagger component implementation that wires AppModule to the parent ActivityComponent and fills
 * the fields of an Init instance. initialize builds a provider graph once. Small adapter providers
 * pull raw dependencies from the parent component, and module factories turn them into Init roles.
 * DoubleCheck wraps each module binding so it is created once and cached. injectInit then reads
 * those providers, so the first injection triggers construction and later injections reuse the
 * same objects. The builder must receive both parent components before build succeeds.
 */
package app.di10;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.data.FlagState;
import app.init.ConnectivityInitializer;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import app.secure.CredentialStore;
import token.TokenManager;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.ProfileManager;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Source of every externally supplied dependency; set in initialize and read both there and in
   * injectInit.
   */
  public ActivityComponent parentComponent;

  public ActivityContextProvider activityContextProvider;

  /**
   * Sole input of the Navigator to serviceProvider, so the ConnectivityInitializer holds the one
   * cached router.
   */
  public Provider<Navigator> routerProvider;

  public HttpProvider httpProvider;

  public ClientProvider clientProvider;

  /**
   * Cached so iProvider and jProvider see the same ConnectivityInitializer: the InitView is that
   * object and the Initializer wraps it.
   */
  public Provider<ConnectivityInitializer> serviceProvider;

  public Provider<Init.InitView> iProvider;

  public Provider<Init.Initializer> jProvider;

  public AccountManagerProvider accountManagerProvider;

  public Provider<Init.ProfileInitializable> kProvider;

  public TokenProvider tokenProvider;

  public Provider<Init.SettingsInitializable> lProvider;

  public ConfigProvider configProvider;

  public Provider<Init.WalletInitializable> mProvider;

  public EnvironmentProvider environmentProvider;

  public Provider<Init.SessionInitializable> nProvider;

  public SessionProvider sessionProvider;

  public Provider<Init.DeviceInitializable> oProvider;

  /**
   * No provider is called during construction, so nothing is fetched from the parent component
   * until the first injection.
   */
  public DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder newBuilder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(Init init) {
    injectInit(init);
  }

  /**
   * Order matters. Each factory is created from provider fields already assigned above it. Moving
   * a line before its inputs would store null in a factory, and the failure would only appear when
   * get is first called.
   */
  public final void initialize(final AppComponentBuilder builder) {
    this.parentComponent = builder.parentComponent;
    this.activityContextProvider = new ActivityContextProvider(parentComponent);
    AppModule appModule = builder.moduleInstance;
    // DoubleCheck caches the first Navigator, so every later get returns that same router for the
    // life of this component.
    this.routerProvider = DoubleCheck.provider(RouterProviderFactory.create(appModule, this.activityContextProvider));
    this.httpProvider = new HttpProvider(parentComponent);
    this.clientProvider = new ClientProvider(parentComponent);
    // Needs routerProvider already assigned. The credential store and flag state are read from the
    // parent only when the service is first built, because the result is then cached.
    this.serviceProvider = DoubleCheck.provider(ServiceProviderFactory.create(appModule, routerProvider, httpProvider, clientProvider));
    this.iProvider = DoubleCheck.provider(InitGProviderFactory.create(appModule, serviceProvider));
    this.jProvider = DoubleCheck.provider(InitDProviderFactory.create(appModule, serviceProvider));
    this.accountManagerProvider = new AccountManagerProvider(parentComponent);
    this.kProvider = DoubleCheck.provider(InitFProviderFactory.create(appModule, accountManagerProvider));
    this.tokenProvider = new TokenProvider(parentComponent);
    this.lProvider = DoubleCheck.provider(InitBProviderFactory.create(appModule, tokenProvider));
    this.configProvider = new ConfigProvider(parentComponent);
    this.mProvider = DoubleCheck.provider(InitAProviderFactory.create(appModule, configProvider));
    this.environmentProvider = new EnvironmentProvider(parentComponent);
    this.nProvider = DoubleCheck.provider(InitEProviderFactory.create(appModule, environmentProvider));
    this.sessionProvider = new SessionProvider(parentComponent);
    this.oProvider = DoubleCheck.provider(InitCProviderFactory.create(appModule, sessionProvider));
  }

  /**
   * Returns the instance it was given, so callers may chain or ignore the result.
   */
  @CanIgnoreReturnValue
  public final Init injectInit(Init instance) {
    // The two parent-sourced fields are fetched again on each injection. They throw
    // NullPointerException with this message if the parent returns null, whereas the seven Init
    // roles below come from cached providers.
    instance.component = Preconditions.checkNotNull(parentComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(parentComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The first get here builds the navigator and then the ConnectivityInitializer; the next line
    // reuses that cached service inside a new InitManager.
    instance.view = iProvider.get();
    instance.initializer = jProvider.get();
    instance.profile = kProvider.get();
    instance.settings = lProvider.get();
    instance.wallet = mProvider.get();
    instance.session = nProvider.get();
    instance.device = oProvider.get();
    return instance;
  }

  /**
   * Collects the module and both parent components; the module is optional and the two components
   * are mandatory.
   */
  public static final class AppComponentBuilder {
    public AppModule moduleInstance;

    public ActivityComponent parentComponent;

    public app.core.AppComponent sessionComponent;

    private AppComponentBuilder() {
    }

    /**
     * Example: newBuilder().setParentComponent(a).build() without setSessionComponent throws
     * IllegalStateException, while omitting setModule is fine because a default AppModule is
     * created here.
     */
    public AppComponent build() {
      if (moduleInstance == null) {
        this.moduleInstance = new AppModule();
      }
      if (parentComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      if (sessionComponent == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(app.core.AppComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException, so a missing component is
     * reported either here or by build.
     */
    public AppComponentBuilder setModule(AppModule module) {
      this.moduleInstance = Objects.requireNonNull(module);
      return this;
    }

    public AppComponentBuilder setParentComponent(ActivityComponent parentComponent) {
      this.parentComponent = Objects.requireNonNull(parentComponent);
      return this;
    }

    public AppComponentBuilder setSessionComponent(app.core.AppComponent sessionComponent) {
      this.sessionComponent = Objects.requireNonNull(sessionComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's getActivityHolder into a Provider; each get calls the parent again and
   * throws NullPointerException if it returns null.
   */
  public static class ActivityContextProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's CredentialStore under the same per-call, non-null-checked pattern.
   */
  public static class HttpProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public HttpProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's FlagState; the only consumer is the ConnectivityInitializer factory.
   */
  public static class ClientProvider implements Provider<FlagState> {
    public final ActivityComponent component;

    public ClientProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(component.getFlagState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's ProfileManager, which provideInitF exposes directly as the profile role.
   */
  public static class AccountManagerProvider implements Provider<ProfileManager> {
    public final ActivityComponent component;

    public AccountManagerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ProfileManager get() {
      return Preconditions.checkNotNull(component.getProfileManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's TokenManager, which becomes the settings role unchanged.
   */
  public static class TokenProvider implements Provider<TokenManager> {
    public final ActivityComponent component;

    public TokenProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public TokenManager get() {
      return Preconditions.checkNotNull(component.getTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's AccountRegistry, which provideInitA wraps for the wallet role.
   */
  public static class ConfigProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's ConfigInitializer, which becomes the session role.
   */
  public static class EnvironmentProvider implements Provider<ConfigInitializer> {
    public final ActivityComponent component;

    public EnvironmentProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(component.getConfigInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's DeviceController.DeviceHolder, which provideInitC wraps in a
   * BiometricEnrollPresenter.
   */
  public static class SessionProvider implements Provider<DeviceController.DeviceHolder> {
    public final ActivityComponent component;

    public SessionProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public DeviceController.DeviceHolder get() {
      return Preconditions.checkNotNull(component.getDeviceHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
