/*
 * Dagger component that injects a BiometricAuthUseCase. Its Builder takes a ServiceModule,
 * defaulted when absent, and a required ActivityComponent. initialize wraps the
 * ActivityComponent's device holder, use case factory, credential store, token manager, activity
 * holder and Context in small providers. It feeds those providers to DoubleCheck-cached factories
 * that yield the availability check, prompt, authenticator, navigator and auth handler. onEvent
 * then sets the use case's four fields from these.
 */
package app.di17;

import android.content.Context;

import token.TokenManager;
import app.banking.DeviceController;
import app.biometric2.BiometricAuthUseCase;
import app.core.ActivityComponent;
import navigation.Navigator;
import app.lifecycle.ActivityHolder;
import app.secure.CredentialStore;
import app.data.BiometricAuthHandler;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent2 implements AppComponent3 {
  public ServiceModule module;

  public Provider<BiometricAuthUseCase.Availability> configProvider;

  public Provider<DeviceController> reportProvider;

  public Provider<BiometricAuthUseCase.Authenticator> mainProvider;

  public Provider<BiometricAuthUseCase.Prompt> alertProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<BiometricAuthHandler> helperProvider;

  /**
   * The six nested providers below each read one object from the ActivityComponent on every get()
   * and reject null with NullPointerException.
   */
  public ManagerProvider managerFactory;

  public ContextProvider contextFactory;

  public ReportProvider reportFactory;

  public NavigatorProvider navigatorFactory;

  public ConfigProvider configFactory;

  public BaseActivityProvider activityFactory;

  public DaggerActivityComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call passes module and the shared BiometricAuthHandler to
   * ProgressViewFactory.provideProgressView again, so module must already have been assigned by
   * initialize.
   */
  public final BiometricAuthUseCase.View createActivityHelper() {
    return ProgressViewFactory.provideProgressView(module, helperProvider.get());
  }

  /**
   * Providers are built before the factories that take them, because a factory keeps the reference
   * it was given; reportProvider therefore precedes configProvider, and navigatorProvider precedes
   * helperProvider.
   */
  public final void initialize(final Builder builder) {
    this.managerFactory = new ManagerProvider(builder.appComponent);
    this.contextFactory = new ContextProvider(builder.appComponent);
    this.reportFactory = new ReportProvider(builder.appComponent);
    this.navigatorFactory = new NavigatorProvider(builder.appComponent);
    // The DeviceController is made from four inputs: the use case factory, the Context, the device
    // holder and the credential store, the last one held in navigatorFactory.
    this.reportProvider =
        DoubleCheck.provider(
            ViewModelProviderFactory.create(
                builder.module,
                managerFactory,
                contextFactory,
                reportFactory,
                navigatorFactory));
    this.configProvider = DoubleCheck.provider(new FeatureFactory(builder.module, reportProvider));
    // The prompt factory takes navigatorFactory, which supplies the CredentialStore, not the
    // Navigator held in navigatorProvider.
    this.alertProvider = DoubleCheck.provider(new EventFactory(builder.module, navigatorFactory));
    this.configFactory = new ConfigProvider(builder.appComponent);
    // The authenticator is built from the TokenManager supplied by configFactory.
    this.mainProvider = DoubleCheck.provider(new AdapterFactory(builder.module, configFactory));
    // module is kept on the component only for createActivityHelper; the factories above received
    // builder.module directly.
    this.module = builder.module;
    this.activityFactory = new BaseActivityProvider(builder.appComponent);
    // The Navigator wraps the activity holder, and the auth handler is then built from that
    // Navigator.
    this.navigatorProvider = DoubleCheck.provider(new RouterFactory(builder.module, activityFactory));
    this.helperProvider = DoubleCheck.provider(new GatewayFactory3(builder.module, navigatorProvider));
  }

  @CanIgnoreReturnValue
  public final BiometricAuthUseCase injectMembers(BiometricAuthUseCase instance) {
    // availability, prompt and authenticator are cached per component, so repeated injections
    // share them, while view is requested anew through createActivityHelper each time.
    instance.availability = configProvider.get();
    instance.prompt = alertProvider.get();
    instance.authenticator = mainProvider.get();
    instance.view = createActivityHelper();
    return instance;
  }

  @Override
  public void onEvent(BiometricAuthUseCase useCase) {
    injectMembers(useCase);
  }

  public static final class Builder {
    public ServiceModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ServiceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppComponent3 build() {
      // A missing ServiceModule is replaced by a default; a missing ActivityComponent throws
      // IllegalStateException naming ActivityComponent's canonical class name.
      if (module == null) {
        this.module = new ServiceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent2(this);
    }
  }

  /**
   * Supplies DeviceController.DeviceHolder, not a DeviceController; reportProvider is the provider
   * that yields the DeviceController.
   */
  public static class ReportProvider implements Provider<DeviceController.DeviceHolder> {
    public final ActivityComponent component;

    public ReportProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public DeviceController.DeviceHolder get() {
      return Preconditions.checkNotNull(component.getDeviceHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ManagerProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent component;

    public ManagerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class NavigatorProvider implements Provider<CredentialStore> {
    public final ActivityComponent component;

    public NavigatorProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(component.getCredentialStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ConfigProvider implements Provider<TokenManager> {
    public final ActivityComponent component;

    public ConfigProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public TokenManager get() {
      return Preconditions.checkNotNull(component.getTokenManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class BaseActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public BaseActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
