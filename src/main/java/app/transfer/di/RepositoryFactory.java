/*
 * Exposes the BeneficiaryUseCase from handlerProvider as an ItemAdapter<StatusCode> through
 * TransferModule.provideRepository, which returns the same object it receives.
 */
package app.transfer.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import beneficiary.BeneficiaryUseCase;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> handlerProvider;

  public RepositoryFactory(TransferModule module, Provider<BeneficiaryUseCase> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // No new adapter is made: the result is whatever handlerProvider yields. When that provider is
    // cached, this returns the shared handler, and a null from the module becomes
    // NullPointerException.
    return provideNonNull(module, handlerProvider.get());
  }

  public static RepositoryFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> handlerProvider) {
    return new RepositoryFactory(module, handlerProvider);
  }

  public static ItemAdapter<StatusCode> provideNonNull(TransferModule instance,
      BeneficiaryUseCase handler) {
    return Preconditions.checkNotNull(instance.provideRepository(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
