/*
 * Provides the transfer view by passing the MinimumAmountPresenter from its provider to
 * TopUpModule.provideViewState, which returns the presenter unchanged. get() reads the provider on
 * each call, and the static provideViewState turns a null result into a NullPointerException with
 * the given message.
 */
package app.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ViewStateFactory implements Factory<TransferUseCase.TransferView> {
  public final TopUpModule module;

  public final Provider<MinimumAmountPresenter> presenterProvider;

  public ViewStateFactory(TopUpModule module,
      Provider<MinimumAmountPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    // Under the component's DoubleCheck presenter provider, this view and RepositoryFactory's
    // adapter are one and the same object.
    return provideViewState(module, presenterProvider.get());
  }

  public static ViewStateFactory create(TopUpModule module,
      Provider<MinimumAmountPresenter> presenterProvider) {
    return new ViewStateFactory(module, presenterProvider);
  }

  public static TransferUseCase.TransferView provideViewState(TopUpModule instance,
      MinimumAmountPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideViewState(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
