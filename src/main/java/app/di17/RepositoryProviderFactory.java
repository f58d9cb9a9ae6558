/*
 * Dagger factory for CardLinkUseCase.CardLinkGateway from RepositoryModule. On each get() it reads
 * a UseCaseFactory, an AccountRegistry and an ItemAdapter<StatusCode> from its three providers and
 * hands them to module.provideDataStore. The static provideCardLinkGateway does the call and the
 * null check, so a component can skip the factory object. Nothing is cached in this class.
 */
package app.di17;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.CardLinkUseCase;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<CardLinkUseCase.CardLinkGateway> {
  public final RepositoryModule module;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  public final Provider<AccountRegistry> accountRegistryProvider;

  /**
   * Passed to the module as navigationHandler. With a scoped adapter binding, every gateway built
   * here receives the same adapter.
   */
  public final Provider<ItemAdapter<StatusCode>> adapterProvider;

  public RepositoryProviderFactory(RepositoryModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider) {
    this.module = module;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.accountRegistryProvider = accountRegistryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public CardLinkUseCase.CardLinkGateway get() {
    return provideCardLinkGateway(module, useCaseFactoryProvider.get(), accountRegistryProvider.get(), adapterProvider.get());
  }

  public static RepositoryProviderFactory create(RepositoryModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider) {
    return new RepositoryProviderFactory(module, useCaseFactoryProvider, accountRegistryProvider, adapterProvider);
  }

  public static CardLinkUseCase.CardLinkGateway provideCardLinkGateway(RepositoryModule module,
      UseCaseFactory useCaseFactory, AccountRegistry accountRegistry,
      ItemAdapter<StatusCode> navigationHandler) {
    // A null from provideDataStore is rejected with a NullPointerException carrying the message
    // given.
    return Preconditions.checkNotNull(module.provideDataStore(useCaseFactory, accountRegistry, navigationHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
