/*
 * Dagger component implementation that builds PresenterModule bindings on an ActivityComponent and
 * uses them to fill a LoadLocations instance and to expose an ErrorAction. initialize creates one
 * Navigator and one LocationPermissionPresenter built on it. It then creates the adapter, the
 * LocationView and the ErrorAction, each derived from that presenter, so all three share it. The
 * LocationProvider combines the adapter with a UseCaseFactory and a Context read from the
 * ActivityComponent.
 */
package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.core.ActivityComponent;
import app.data.LocationPermissionPresenter;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.nav.ResolvableErrorContracts;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import lib.ibm.uc.LoadLocations;
import navigation.Navigator;

import javax.inject.Provider;

public final class DaggerBridgeComponent implements ScreenComponent2 {
  public BridgeActivityProvider activityModule;

  public ActivityComponent appComponentDependency;

  public BridgeManagerProvider managerProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> activityProvider;

  public Provider<LocationPermissionPresenter> locationPresenterProvider;

  public Provider<LoadLocations.LocationView> locationViewProvider;

  public Provider<ItemAdapter<StatusCode>> adapterProvider;

  public Provider<LoadLocations.LocationProvider> locationProvider;

  public Provider<ResolvableErrorContracts.ErrorAction> errorActionProvider;

  public DaggerBridgeComponent(BridgeBuilder builder) {
    initialize(builder);

  }

  public static BridgeBuilder builder() {
    return new BridgeBuilder();
  }

  /**
   * Order follows dependencies, because each factory captures the provider fields already assigned
   * when it is built. activityProvider must exist before locationPresenterProvider, and that
   * before adapterProvider. managerProvider, contextProvider and adapterProvider must all exist
   * before locationProvider, or a factory would hold null.
   */
  public final void initialize(final BridgeBuilder builder) {
    this.appComponentDependency = builder.appComponent;
    this.activityModule = new BridgeActivityProvider(builder.appComponent);
    // DoubleCheck makes the Navigator one instance per component.
    this.activityProvider = DoubleCheck.provider(new ScreenNavigatorFactory(builder.bridgeModule, activityModule));
    this.managerProvider = new BridgeManagerProvider(builder.appComponent);
    // StateFactory receives the cached Navigator provider, so the presenter uses the same
    // Navigator as the rest of this component.
    this.locationPresenterProvider = DoubleCheck.provider(new StateFactory(builder.bridgeModule, activityProvider));
    this.adapterProvider = DoubleCheck.provider(new ObservableFactory2(builder.bridgeModule, locationPresenterProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.locationProvider = DoubleCheck.provider(new LocationProviderFactory(builder.bridgeModule, managerProvider, contextProvider, adapterProvider));
    this.locationViewProvider = DoubleCheck.provider(new ConfigFactory2(builder.bridgeModule, locationPresenterProvider));
    this.errorActionProvider = DoubleCheck.provider(new ViewFactory2(builder.bridgeModule, locationPresenterProvider));
  }

  @Override
  public void inject(LoadLocations loadLocations) {
    injectMembers(loadLocations);
  }

  /**
   * Returns the cached ErrorAction, the same instance on every call within this component.
   */
  @Override
  public ResolvableErrorContracts.ErrorAction view() {
    return errorActionProvider.get();
  }

  @CanIgnoreReturnValue
  public final LoadLocations injectMembers(LoadLocations instance) {
    instance.component = Preconditions.checkNotNull(appComponentDependency.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(appComponentDependency.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    instance.view = locationViewProvider.get();
    instance.locationProvider = locationProvider.get();
    return instance;
  }

  /**
   * Setters reject null with NullPointerException. build() substitutes a new PresenterModule when
   * none was given, but throws IllegalStateException if the ActivityComponent is missing.
   */
  public static final class BridgeBuilder {
    public PresenterModule bridgeModule;

    public ActivityComponent appComponent;

    private BridgeBuilder() {
    }

    public BridgeBuilder bridgeModule(PresenterModule bridgeModule) {
      this.bridgeModule = Preconditions.checkNotNull(bridgeModule);
      return this;
    }

    public BridgeBuilder appComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScreenComponent2 build() {
      if (bridgeModule == null) {
        this.bridgeModule = new PresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBridgeComponent(this);
    }
  }

  /**
   * BridgeManagerProvider, ContextProvider and BridgeActivityProvider each forward one
   * ActivityComponent accessor with a null check and no caching, so every get() asks the component
   * again.
   */
  public static class BridgeManagerProvider implements Provider<UseCaseFactory> {
    public final ActivityComponent component;

    public BridgeManagerProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public UseCaseFactory get() {
      return Preconditions.checkNotNull(component.getUseCaseFactory(), "Cannot return null from a non-@Nullable component method");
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

  public static class BridgeActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public BridgeActivityProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
