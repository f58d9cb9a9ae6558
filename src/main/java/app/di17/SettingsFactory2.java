/*
 * Supplies AddressContracts.AddressPresenter by passing the AddressPresenter from profileProvider
 * to ManagerModule.provideSettingsPort. That method returns its argument unchanged, so the port is
 * the same object as the presenter. get() resolves it on each call through the static
 * provideSettingsPort.
 */
package app.di17;

import javax.inject.Provider;

import app.data.AddressPresenter;
import app.nav.AddressContracts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory2 implements Factory<AddressContracts.AddressPresenter> {
  public final ManagerModule module;

  public final Provider<AddressPresenter> profileProvider;

  public SettingsFactory2(ManagerModule module, Provider<AddressPresenter> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public AddressContracts.AddressPresenter get() {
    // Identity of the result follows profileProvider: if that provider is memoized, every call
    // returns one shared presenter.
    return provideSettingsPort(module, profileProvider.get());
  }

  public static SettingsFactory2 create(ManagerModule module,
      Provider<AddressPresenter> profileProvider) {
    return new SettingsFactory2(module, profileProvider);
  }

  public static AddressContracts.AddressPresenter provideSettingsPort(ManagerModule instance,
      AddressPresenter view) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsPort(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
