/*
 * Dagger factory for the AddressEditPresenter binding of RepositoryModule. Each get() takes an
 * OwnCardUseCase from its provider and hands it to module.provideAdapter, with no caching of its
 * own.
 */
package app.di17;

import app.data.OwnCardUseCase;
import app.nav.AddressEditContracts;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProviderFactory implements Factory<AddressEditContracts.AddressEditPresenter> {
  public final RepositoryModule module;

  public final Provider<OwnCardUseCase> ownCardUseCaseProvider;

  public ClientProviderFactory(RepositoryModule module,
      Provider<OwnCardUseCase> ownCardUseCaseProvider) {
    this.module = module;
    this.ownCardUseCaseProvider = ownCardUseCaseProvider;
  }

  @Override
  public AddressEditContracts.AddressEditPresenter get() {
    // Because get() calls the module every time, any single-instance behaviour must come from
    // wrapping this factory, for example in DoubleCheck.
    return provideAddressEditPresenter(module, ownCardUseCaseProvider.get());
  }

  public static ClientProviderFactory create(RepositoryModule module,
      Provider<OwnCardUseCase> ownCardUseCaseProvider) {
    return new ClientProviderFactory(module, ownCardUseCaseProvider);
  }

  public static AddressEditContracts.AddressEditPresenter provideAddressEditPresenter(RepositoryModule module,
      OwnCardUseCase ownCardUseCase) {
    // A null from provideAdapter raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideAdapter(ownCardUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
