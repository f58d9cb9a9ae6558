/*
 * Factory for the location view binding. Each get pulls a LocationPermissionPresenter from its
 * provider and hands it to PresenterModule.provideLocationView. Nothing is cached here, so each
 * get builds anew unless the factory is wrapped, as ActivityComponentImpl2 does with DoubleCheck
 * for its own factories. A null result raises NullPointerException with the given message.
 */
package app.di17;

import app.data.LocationPermissionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LoadLocations;

public final class ConfigFactory2 implements Factory<LoadLocations.LocationView> {
  public final PresenterModule module;

  public final Provider<LocationPermissionPresenter> wrapperProvider;

  public ConfigFactory2(
      PresenterModule module, Provider<LocationPermissionPresenter> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public LoadLocations.LocationView get() {
    return provideConfig(module, wrapperProvider.get());
  }

  public static ConfigFactory2 create(
      PresenterModule module, Provider<LocationPermissionPresenter> wrapperProvider) {
    return new ConfigFactory2(module, wrapperProvider);
  }

  /**
   * Static form that takes an already-resolved presenter; it passes the module's result through
   * unchanged unless that result is null.
   */
  public static LoadLocations.LocationView provideConfig(
      PresenterModule instance, LocationPermissionPresenter wrapper) {
    return Preconditions.checkNotNull(
        instance.provideLocationView(wrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
