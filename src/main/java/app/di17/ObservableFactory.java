/*
 * Produces an ItemAdapter<StatusCode> by passing the PaymentPresenter from presenterProvider to
 * FeatureModule.provideStore. get() fetches the presenter on every call and goes through the
 * static provideStore, which rejects a null result.
 */
package app.di17;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.data.PaymentPresenter;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableFactory implements Factory<ItemAdapter<StatusCode>> {
  public final FeatureModule module;

  public final Provider<PaymentPresenter> presenterProvider;

  public ObservableFactory(FeatureModule module, Provider<PaymentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The presenter is resolved anew per call; this factory keeps no state beyond its two fields.
    return provideStore(module, presenterProvider.get());
  }

  public static ObservableFactory create(FeatureModule module,
      Provider<PaymentPresenter> presenterProvider) {
    return new ObservableFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideStore(FeatureModule instance,
      PaymentPresenter cache) {
    // A null store from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStore(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
