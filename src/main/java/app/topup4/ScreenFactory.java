/*
 * Dagger factory for the top-up TransferView. get takes the AmountViewState from its provider, and
 * TopUpModule.provideScreen returns it unchanged. A null result throws NullPointerException, and
 * the component caches the outcome with DoubleCheck.
 */
package app.topup4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferView;

public final class ScreenFactory implements Factory<TransferView> {
  public final TopUpModule module;

  public final Provider<AmountViewState> viewStateProvider;

  public ScreenFactory(TopUpModule module, Provider<AmountViewState> viewStateProvider) {
    this.module = module;
    this.viewStateProvider = viewStateProvider;
  }

  public static ScreenFactory create(TopUpModule module, Provider<AmountViewState> viewStateProvider) {
    return new ScreenFactory(module, viewStateProvider);
  }

  public static TransferView provideScreen(TopUpModule instance, AmountViewState viewState) {
    return Preconditions.checkNotNull(instance.provideScreen(viewState), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferView get() {
    return provideScreen(module, viewStateProvider.get());
  }
}
