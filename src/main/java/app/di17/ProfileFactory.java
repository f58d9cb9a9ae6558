/*
 * Produces CardContracts.CardPresenter by passing a PaymentPresenter from its provider to
 * FeatureModule.provideSettings. get() resolves the dependency, and the static provideProfile
 * calls the module.
 */
package app.di17;

import app.data.PaymentPresenter;
import app.nav.CardContracts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates CardContracts.CardPresenter through FeatureModule.provideSettings, wrapping a
 * PaymentPresenter. It is not scoped, so the module is called on every get().
 */
public final class ProfileFactory implements Factory<CardContracts.CardPresenter> {
  public final FeatureModule module;

  public final Provider<PaymentPresenter> paymentPresenterProvider;

  public ProfileFactory(
      FeatureModule module, Provider<PaymentPresenter> paymentPresenterProvider) {
    this.module = module;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public CardContracts.CardPresenter get() {
    // The PaymentPresenter provider is resolved on every call; whether the same presenter comes
    // back depends on how that provider is scoped.
    return provideProfile(module, paymentPresenterProvider.get());
  }

  public static ProfileFactory create(
      FeatureModule module, Provider<PaymentPresenter> paymentPresenterProvider) {
    return new ProfileFactory(module, paymentPresenterProvider);
  }

  public static CardContracts.CardPresenter provideProfile(FeatureModule module,
      PaymentPresenter paymentPresenter) {
    // A null from provideSettings becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideSettings(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
