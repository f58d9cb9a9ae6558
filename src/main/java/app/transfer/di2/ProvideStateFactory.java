/*
 * Adapts TransferModule.provideState into a Dagger factory. Each get takes a BeneficiaryUseCase
 * from the manager provider and asks the module for the StatusCode item adapter, throwing
 * NullPointerException if it returns null. Within the component this yields the same object as the
 * transfer view, because the module returns the manager itself for both.
 */
package app.transfer.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import beneficiary.BeneficiaryUseCase;

public final class ProvideStateFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> managerProvider;

  public ProvideStateFactory(TransferModule module, Provider<BeneficiaryUseCase> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideState(module, managerProvider.get());
  }

  public static ProvideStateFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> managerProvider) {
    return new ProvideStateFactory(module, managerProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideState(TransferModule instance,
      BeneficiaryUseCase manager) {
    return Preconditions.checkNotNull(instance.provideState(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
