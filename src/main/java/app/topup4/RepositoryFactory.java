/*
 * Dagger factory for the status-code ItemAdapter. get takes the AmountViewState from its provider,
 * and TopUpModule.provideRepository returns that same object as the adapter. A null result throws
 * NullPointerException.
 */
package app.topup4;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TopUpModule module;

  public final Provider<AmountViewState> viewStateProvider;

  public RepositoryFactory(TopUpModule module, Provider<AmountViewState> viewStateProvider) {
    this.module = module;
    this.viewStateProvider = viewStateProvider;
  }

  public static RepositoryFactory create(TopUpModule module, Provider<AmountViewState> viewStateProvider) {
    return new RepositoryFactory(module, viewStateProvider);
  }

  public static ItemAdapter<StatusCode> provideRepository(TopUpModule instance, AmountViewState viewState) {
    return Preconditions.checkNotNull(instance.provideRepository(viewState), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Since viewStateProvider is cached in the component, this adapter is the same object
    // ScreenFactory returns as the transfer view.
    return provideRepository(module, viewStateProvider.get());
  }
}
