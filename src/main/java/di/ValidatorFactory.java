/*
 * Supplies the TransferView binding by resolving the AmountPresenter and passing it to
 * TopUpModule.provideValidator, which returns that same presenter. The component injects the
 * result into TransferUseCase.view, cached through DoubleCheck.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ValidatorFactory implements Factory<TransferUseCase.TransferView> {
  public final TopUpModule module;

  public final Provider<AmountPresenter> presenterProvider;

  public ValidatorFactory(TopUpModule module,
      Provider<AmountPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    return proxyProvideValidator(module, presenterProvider.get());
  }

  public static ValidatorFactory create(TopUpModule module,
      Provider<AmountPresenter> presenterProvider) {
    return new ValidatorFactory(module, presenterProvider);
  }

  public static TransferUseCase.TransferView proxyProvideValidator(TopUpModule instance,
      AmountPresenter presenter) {
    // The module's result must be non-null; otherwise NullPointerException is thrown with the
    // non-nullable provides message.
    return Preconditions.checkNotNull(instance.provideValidator(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
