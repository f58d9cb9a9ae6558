/*
 * Supplies the TransferView by passing the view model to TopUpModule.provideState, which returns
 * that same object. get resolves the view model from its provider at call time, and
 * proxyProvideState takes one directly. Both throw NullPointerException on a null result.
 */
package app.topup.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferView;

public final class StateFactory implements Factory<TransferView> {
  public final TopUpModule module;

  public final Provider<SolroTixViewModel> viewModelProvider;

  public StateFactory(TopUpModule module, Provider<SolroTixViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TransferView get() {
    // With a cached view model provider, the view returned here is the same instance that the item
    // adapter factory returns.
    return Preconditions.checkNotNull(module.provideState(viewModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StateFactory create(TopUpModule module,
      Provider<SolroTixViewModel> viewModelProvider) {
    return new StateFactory(module, viewModelProvider);
  }

  public static TransferView proxyProvideState(TopUpModule instance,
      SolroTixViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideState(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
