/*
 * Wraps FeatureModule.provideViewCallback so Dagger can obtain an AddCard.AddCardView from a
 * PaymentPresenter provider. There are two paths: get() for wired graphs and a static method for a
 * presenter already in hand.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCard;
import app.data.PaymentPresenter;

import javax.inject.Provider;

public final class AddCardViewProviderFactory implements Factory<AddCard.AddCardView> {
  public final FeatureModule module;

  public final Provider<PaymentPresenter> ucProvider;

  public AddCardViewProviderFactory(FeatureModule module,
      Provider<PaymentPresenter> ucProvider) {
    this.module = module;
    this.ucProvider = ucProvider;
  }

  public static AddCardViewProviderFactory create(FeatureModule module,
      Provider<PaymentPresenter> ucProvider) {
    return new AddCardViewProviderFactory(module, ucProvider);
  }

  public static AddCard.AddCardView provideViewCallback(FeatureModule instance,
      PaymentPresenter ucProvider) {
    return Preconditions.checkNotNull(instance.provideViewCallback(ucProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddCard.AddCardView get() {
    // A new PaymentPresenter is requested on each call, so whether two views share one presenter
    // depends on how ucProvider is scoped.
    return Preconditions.checkNotNull(module.provideViewCallback(ucProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
