/*
 * Obtains an AddCard.CardValidator from FeatureModule.provideViewListener, given a
 * PaymentPresenter. It shares its module and presenter type with AddCardViewProviderFactory.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCard;
import app.data.PaymentPresenter;

import javax.inject.Provider;

public final class CardValidatorProviderFactory implements Factory<AddCard.CardValidator> {
  public final FeatureModule module;

  public final Provider<PaymentPresenter> ucProvider;

  public CardValidatorProviderFactory(FeatureModule module,
      Provider<PaymentPresenter> ucProvider) {
    this.module = module;
    this.ucProvider = ucProvider;
  }

  public static CardValidatorProviderFactory create(FeatureModule module,
      Provider<PaymentPresenter> ucProvider) {
    return new CardValidatorProviderFactory(module, ucProvider);
  }

  public static AddCard.CardValidator provideViewListener(FeatureModule instance,
      PaymentPresenter ucProvider) {
    return Preconditions.checkNotNull(instance.provideViewListener(ucProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddCard.CardValidator get() {
    // The presenter is requested on each call, so the validator and the add card view share a
    // presenter only if ucProvider returns a shared one.
    return Preconditions.checkNotNull(module.provideViewListener(ucProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
