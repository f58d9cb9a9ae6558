/*
 * Supplies the address selection presenter by passing a ShippingPresenter to
 * DataModule.provideDataAccess. That method returns its argument unchanged, so the presenter
 * handed out is the very ShippingPresenter the provider returned.
 */
package app.di17;

import app.nav.AddressSelectContracts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.ShippingPresenter;

import javax.inject.Provider;

public final class AddressSelectProviderFactory implements
    Factory<AddressSelectContracts.AddressSelectPresenter> {
  public final DataModule module;

  public final Provider<ShippingPresenter> presenterProvider;

  public AddressSelectProviderFactory(DataModule module,
      Provider<ShippingPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static AddressSelectProviderFactory create(DataModule module,
      Provider<ShippingPresenter> presenterProvider) {
    return new AddressSelectProviderFactory(module, presenterProvider);
  }

  public static AddressSelectContracts.AddressSelectPresenter provideDataAccess(
      DataModule instance, ShippingPresenter presenterProvider) {
    return Preconditions.checkNotNull(instance.provideDataAccess(presenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddressSelectContracts.AddressSelectPresenter get() {
    // No caching here: two get() calls return one object only when presenterProvider itself
    // returns one shared ShippingPresenter.
    return Preconditions.checkNotNull(module.provideDataAccess(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
