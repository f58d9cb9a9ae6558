/*
 * Dagger factory for the top-up TransferView, obtained by passing an AmountPresenter from its
 * provider to TopUpModule.provideConverter and rejecting a null result.
 */
package app.topup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ConverterFactory implements Factory<TransferUseCase.TransferView> {
  public final TopUpModule module;

  public final Provider<AmountPresenter> amountPresenterProvider;

  public ConverterFactory(TopUpModule module, Provider<AmountPresenter> amountPresenterProvider) {
    this.module = module;
    this.amountPresenterProvider = amountPresenterProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    // The module returns the presenter unchanged, so when fed one presenter, this view and the
    // status adapter built by SessionFactory are the same object.
    return Preconditions.checkNotNull(module.provideConverter(amountPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConverterFactory create(TopUpModule module,
      Provider<AmountPresenter> amountPresenterProvider) {
    return new ConverterFactory(module, amountPresenterProvider);
  }

  /**
   * Direct form taking the presenter itself.
   */
  public static TransferUseCase.TransferView proxyProvideConverter(TopUpModule instance,
      AmountPresenter p) {
    return Preconditions.checkNotNull(instance.provideConverter(p), "Cannot return null from a non-@Nullable @Provides method");
  }
}
