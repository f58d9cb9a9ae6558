/*
 * Builds the biometric screen's object graph and injects it into BiometricUseCase instances. Its
 * builder requires both an AppModule and an ActivityComponent, with no defaults. initialize
 * creates providers in dependency order. Those reading from ActivityComponent fetch and null-check
 * on each get, while the router, the ItemAdapter repository and the biometric gateway are wrapped
 * in DoubleCheck and built once per component. onEvent fills a use case through injectMembers, and
 * profile asks the module for a device callback directly.
 */
package app.di17;

import android.content.Context;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.nav.DeviceContracts;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import navigation.Navigator;
import lib.ibm.uc.BiometricUseCase;
import app.component.ClassNameBuilder;

import javax.inject.Provider;

public final class SessionComponent implements ProfileComponent {
  /**
   * Kept because injectMembers and buildView read from it after construction.
   */
  private ActivityComponent appComponent;

  /**
   * Stored because profile and buildView call the module directly rather than through a provider.
   */
  private AppModule taskModule;

  private Provider<BiometricUseCase.BiometricGateway> serviceProvider;

  private Provider<ItemAdapter<StatusCode>> repositoryProvider;

  private Provider<Navigator> routerProvider;

  private SessionComponent(ComponentBuilder builder) {
    initialize(builder);
  }

  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  @Override
  public DeviceContracts.DeviceCallback profile() {
    // Not memoized: provideDeviceFactory runs on every call.
    return taskModule.provideDeviceFactory();
  }

  @Override
  public void onEvent(BiometricUseCase useCase) {
    injectMembers(useCase);
  }

  /**
   * No provider backs the view, so this runs on each injection. It combines the memoized router
   * with a device read from appComponent, which must not be null.
   */
  private BiometricUseCase.BiometricView buildView() {
    return ModuleProviderFactory.provideBiometricView(
        taskModule,
        routerProvider.get(),
        Preconditions.checkNotNull(
            appComponent.getDevice(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters: activityProvider precedes routerProvider, and repositoryProvider precedes
   * serviceProvider, because each is passed to the next factory.
   */
  private void initialize(final ComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.taskModule = builder.taskModule;
    this.activityProvider = new ActivityProvider(builder.appComponent);
    this.routerProvider =
        DoubleCheck.provider(new ClientFactory3(builder.taskModule, activityProvider));
    this.managerProvider = new ManagerProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.listenerProvider = new ListenerProvider(builder.appComponent);
    // The repository needs only the module; it is memoized so the gateway below and any later gets
    // see one ItemAdapter.
    this.repositoryProvider =
        DoubleCheck.provider(
            new ServiceCacheFactory(
                builder.taskModule));
    // Combines the use case factory, context, device holder, credential store and the shared
    // repository, and is built at most once.
    this.serviceProvider =
        DoubleCheck.provider(
            ProcessorFactory.create(
                builder.taskModule,
                managerProvider,
                contextProvider,
                configProvider,
                listenerProvider,
                repositoryProvider));
  }

  /**
   * Sets four fields. component and exceptionHandler are read from appComponent and null-checked,
   * the view is rebuilt for each call, and the gateway is the one memoized instance. Returns the
   * instance it was given.
   */
  @CanIgnoreReturnValue
  public BiometricUseCase injectMembers(BiometricUseCase instance) {
    instance.component =
        Preconditions.checkNotNull(
            appComponent.system(),
            "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler =
        Preconditions.checkNotNull(
            appComponent.getUncaughtExceptionHandler(),
            "Cannot return null from a non-@Nullable component method");
    instance.view = buildView();
    instance.gateway = serviceProvider.get();
    return instance;
  }

  public static final class ComponentBuilder {
    private AppModule taskModule;

    private ActivityComponent appComponent;

    private ComponentBuilder() {}

    public ComponentBuilder taskModule(AppModule taskModule) {
      // Null arguments fail at once with NullPointerException.
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    public ComponentBuilder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileComponent build() {
      // Both inputs are mandatory; a missing one fails with IllegalStateException before the
      // component is built.
      if (taskModule == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(AppModule.class, new StringBuilder(), " must be set"));
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new SessionComponent(this);
    }
  }

  /**
   * Each get calls getUseCaseFactory again and null-checks it; the other nested providers follow
   * this pattern with their own getter.
   */
  private static class ManagerProvider implements Provider<UseCaseFactory> {
    private final ActivityComponent appComponent;

    ManagerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(
          appComponent.getUseCaseFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Set only in initialize, so these stay null until the constructor has run it.
   */
  private ActivityProvider activityProvider;

  private ManagerProvider managerProvider;

  private ContextProvider contextProvider;

  private ConfigProvider configProvider;

  private ListenerProvider listenerProvider;

  private static class ActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final ActivityComponent appComponent;

    ActivityProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(
          appComponent.getActivityHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent appComponent;

    ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<DeviceController.DeviceHolder> {
    private final ActivityComponent appComponent;

    ConfigProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceController.DeviceHolder get() {
      return Preconditions.checkNotNull(
          appComponent.getDeviceHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ListenerProvider implements Provider<CredentialStore> {
    private final ActivityComponent appComponent;

    ListenerProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNull(
          appComponent.getCredentialStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
