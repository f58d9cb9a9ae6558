package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import presentation.AddressPresenter;
import usecases.CreditCardUnlockUseCase;

import javax.inject.Provider;

/**
 * Supplies the credit card unlock view from an AddressPresenter. AppComponentImpl wraps this in
 * DoubleCheck, so there the module method runs only once.
 */
public final class DataProviderFactory implements
    Factory<CreditCardUnlockUseCase.CreditCardUnlockView> {
  public final SettingsModule module;

  public final Provider<AddressPresenter> repoProvider;

  public DataProviderFactory(SettingsModule module,
      Provider<AddressPresenter> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static DataProviderFactory create(SettingsModule module,
      Provider<AddressPresenter> repoProvider) {
    return new DataProviderFactory(module, repoProvider);
  }

  /**
   * Static form taking the presenter directly. A null result throws NullPointerException.
   */
  public static CreditCardUnlockUseCase.CreditCardUnlockView provideCreditCardUnlockView(
      SettingsModule instance, AddressPresenter repoProvider) {
    return Preconditions.checkNotNull(instance.provideCreditCardUnlockView(repoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreditCardUnlockUseCase.CreditCardUnlockView get() {
    return Preconditions.checkNotNull(module.provideCreditCardUnlockView(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
