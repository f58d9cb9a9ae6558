/*
 * Implements InitComponent by wiring providers by hand. Small adapter providers read each
 * dependency from the ActivityComponent, AppModule factories turn those into the startup bindings,
 * and DoubleCheck wrappers keep one instance of each binding per component. The builder gathers
 * the module and parent components, initialize builds the provider graph in dependency order, and
 * inject fills an Init's fields from that graph. Because the presenter provider is memoized, the
 * init view and the initializer wrap the same ConnectivityInitializer.
 */
package app.di11;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.core.ActivityComponent;
import app.data.FlagState;
import app.init.ConnectivityInitializer;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import app.secure.CredentialStore;
import token.TokenManager;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.manager.ProfileInitializer;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitComponentImpl implements InitComponent {
  /**
   * Holds the ActivityComponent given to the builder; injectInit also reads the system component
   * and the uncaught exception handler from it.
   */
  public ActivityComponent appComponent;

  public ActivityProvider activityHelper;

  public Provider<Navigator> navigatorProvider;

  /**
   * Feeds the CredentialStore argument of the presenter factory.
   */
  public ErrorMapperProvider appModuleInstance;

  /**
   * Feeds the FlagState argument of the presenter factory.
   */
  public SecurityProvider securityModuleInstance;

  public Provider<ConnectivityInitializer> presenterProvider;

  public Provider<Init.InitView> initViewProvider;

  public Provider<Init.Initializer> initializerProvider;

  /**
   * Feeds the ProfileInitializer that becomes the profile step.
   */
  public SessionProvider sessionModuleInstance;

  public Provider<Init.ProfileInitializable> profileProvider;

  /**
   * Feeds the TokenManager that becomes the settings step.
   */
  public ContextProvider errorModuleInstance;

  public Provider<Init.SettingsInitializable> settingsProvider;

  /**
   * Feeds the AccountRegistry that the wallet binding wraps.
   */
  public PaymentMethodProvider paymentModuleInstance;

  public Provider<Init.WalletInitializable> walletProvider;

  /**
   * Feeds the ConfigInitializer that becomes the session step.
   */
  public ReceiptProvider receiptModuleInstance;

  public Provider<Init.SessionInitializable> sessionProvider;

  /**
   * Feeds the DeviceHolder that the device binding wraps.
   */
  public ServiceNavigatorProvider serviceModuleInstance;

  public Provider<Init.DeviceInitializable> deviceProvider;

  /**
   * build() calls this after checking that both parent components are set.
   */
  public InitComponentImpl(InitComponentBuilder builder) {
    initialize(builder);
  }

  public static InitComponentBuilder builder() {
    return new InitComponentBuilder();
  }

  /**
   * Order matters here: each factory captures the provider fields passed to it at create time, so
   * a provider must be assigned before any factory that uses it. Moving the presenter line above
   * the navigator line would hand it a null navigatorProvider, which fails on the first get().
   */
  public final void initialize(final InitComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    // Adapter providers are not memoized: each get() asks the component again and throws
    // NullPointerException if the component returns null.
    this.activityHelper = new ActivityProvider(builder.appComponent);
    // DoubleCheck keeps the result of the first get(), so the navigator and every binding below
    // are created lazily, once per component, matching @ScopeQ.
    this.navigatorProvider = DoubleCheck.provider(ProvidesNavigatorFactory.create(builder.navigationModule, activityHelper));
    this.appModuleInstance = new ErrorMapperProvider(builder.appComponent);
    this.securityModuleInstance = new SecurityProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(ProvidesPresenterFactory.create(builder.navigationModule, navigatorProvider, appModuleInstance, securityModuleInstance));
    // This binding and the next both read presenterProvider, so the init view and the InitManager
    // share one ConnectivityInitializer.
    this.initViewProvider = DoubleCheck.provider(ProvidesInitViewFactory.create(builder.navigationModule, presenterProvider));
    this.initializerProvider = DoubleCheck.provider(ProvidesInitializerFactory.create(builder.navigationModule, presenterProvider));
    this.sessionModuleInstance = new SessionProvider(builder.appComponent);
    this.profileProvider = DoubleCheck.provider(ProvidesProfileFactory.create(builder.navigationModule, sessionModuleInstance));
    this.errorModuleInstance = new ContextProvider(builder.appComponent);
    this.settingsProvider = DoubleCheck.provider(ProvidesSettingsFactory.create(builder.navigationModule, errorModuleInstance));
    this.paymentModuleInstance = new PaymentMethodProvider(builder.appComponent);
    this.walletProvider = DoubleCheck.provider(ProvidesWalletFactory.create(builder.navigationModule, paymentModuleInstance));
    this.receiptModuleInstance = new ReceiptProvider(builder.appComponent);
    this.sessionProvider = DoubleCheck.provider(ProvidesSessionFactory.create(builder.navigationModule, receiptModuleInstance));
    this.serviceModuleInstance = new ServiceNavigatorProvider(builder.appComponent);
    this.deviceProvider = DoubleCheck.provider(ProvidesDeviceFactory.create(builder.navigationModule, serviceModuleInstance));
  }

  /**
   * Delegates to injectInit, which also returns the instance for callers that want to chain.
   */
  @Override
  public void inject(Init init) {
    injectInit(init);
  }

  @CanIgnoreReturnValue
  public final Init injectInit(Init instance) {
    // The base-class fields come straight from the parent component. A null there makes
    // Preconditions throw NullPointerException with this message.
    instance.component = Preconditions.checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The first get() here builds the navigator and presenter chain, and later calls return the
    // memoized objects. Injecting two Init objects from one component therefore gives them the
    // same collaborators.
    instance.view = initViewProvider.get();
    instance.initializer = initializerProvider.get();
    instance.profile = profileProvider.get();
    instance.settings = settingsProvider.get();
    instance.wallet = walletProvider.get();
    instance.session = sessionProvider.get();
    instance.device = deviceProvider.get();
    return instance;
  }

  /**
   * Collects the parts for build(). Each setter rejects null at once with NullPointerException,
   * and calling a setter twice keeps the last value.
   */
  public static final class InitComponentBuilder {
    public AppModule navigationModule;

    public ActivityComponent appComponent;

    public app.core.AppComponent sessionComponent;

    private InitComponentBuilder() {
    }

    public InitComponentBuilder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InitComponentBuilder navigationModule(AppModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public InitComponentBuilder sessionComponent(app.core.AppComponent sessionComponent) {
      this.sessionComponent = Preconditions.checkNotNull(sessionComponent);
      return this;
    }

    /**
     * Example: builder().appComponent(a).sessionComponent(s).build() succeeds with a fresh
     * AppModule. Leaving out either component throws IllegalStateException naming that component's
     * class.
     */
    public InitComponent build() {
      if (navigationModule == null) {
        this.navigationModule = new AppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("" + ActivityComponent.class.getCanonicalName() + " must be set");
      }
      if (sessionComponent == null) {
        throw new IllegalStateException("" + app.core.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InitComponentImpl(this);
    }
  }

  /**
   * Supplies the ActivityHolder that the navigator binding routes through.
   */
  public static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.activityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds providePresenter its CredentialStore from the parent component.
   */
  public static class ErrorMapperProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public ErrorMapperProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.credentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds providePresenter its FlagState from the parent component.
   */
  public static class SecurityProvider implements Provider<FlagState> {
    public final ActivityComponent component;

    public SecurityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public FlagState get() {
      return Preconditions.checkNotNull(component.flagState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds provideProfile its ProfileInitializer.
   */
  public static class SessionProvider implements Provider<ProfileInitializer> {
    public final ActivityComponent component;

    public SessionProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ProfileInitializer get() {
      return Preconditions.checkNotNull(component.profileInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds provideSettings its TokenManager.
   */
  public static class ContextProvider implements Provider<TokenManager> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public TokenManager get() {
      return Preconditions.checkNotNull(component.tokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds provideWallet its AccountRegistry.
   */
  public static class PaymentMethodProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public PaymentMethodProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return Preconditions.checkNotNull(component.accountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds provideSession its ConfigInitializer.
   */
  public static class ReceiptProvider implements Provider<ConfigInitializer> {
    public final ActivityComponent component;

    public ReceiptProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ConfigInitializer get() {
      return Preconditions.checkNotNull(component.configInitializer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds provideDevice its DeviceHolder.
   */
  public static class ServiceNavigatorProvider implements Provider<DeviceController.DeviceHolder> {
    public final ActivityComponent component;

    public ServiceNavigatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public DeviceController.DeviceHolder get() {
      return Preconditions.checkNotNull(component.deviceHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
