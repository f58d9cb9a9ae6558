/*
 * Turns ManagerModule.provideObservable into a Dagger factory for ItemAdapter<StatusCode>. The
 * AddressPresenter it needs comes from a provider, and UserProviderFactory produces that type from
 * the same module.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.StatusCode;
import app.data.AddressPresenter;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

/**
 * Supplies ItemAdapter<StatusCode> from a AddressPresenter fetched on each get(). AppComponentImpl
 * wraps the equivalent binding in DoubleCheck to keep a single instance.
 */
public final class ScreenProviderFactory implements Factory<ItemAdapter<StatusCode>> {
  public final ManagerModule module;

  public final Provider<AddressPresenter> addressProvider;

  public ScreenProviderFactory(ManagerModule module,
      Provider<AddressPresenter> addressProvider) {
    this.module = module;
    this.addressProvider = addressProvider;
  }

  public static ScreenProviderFactory create(ManagerModule module,
      Provider<AddressPresenter> addressProvider) {
    return new ScreenProviderFactory(module, addressProvider);
  }

  public static ItemAdapter<StatusCode> provideObservable(
      ManagerModule instance, AddressPresenter addressProvider) {
    return Preconditions.checkNotNull(instance.provideObservable(addressProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // A fresh AddressPresenter is requested on every call, and this factory keeps no adapter
    // between calls.
    return Preconditions.checkNotNull(module.provideObservable(addressProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
