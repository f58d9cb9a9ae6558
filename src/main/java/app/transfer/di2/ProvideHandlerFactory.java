/*
 * Adapts TransferModule.provideHandler into a Dagger factory. Each get takes a BeneficiaryUseCase
 * from the manager provider and asks the module for the transfer view, throwing
 * NullPointerException if the module returns null. Caching is left to the component's DoubleCheck
 * wrapper.
 */
package app.transfer.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import beneficiary.BeneficiaryUseCase;

import lib.ibm.uc.TransferUseCase;

public final class ProvideHandlerFactory implements Factory<TransferUseCase.TransferView> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> managerProvider;

  public ProvideHandlerFactory(TransferModule module,
      Provider<BeneficiaryUseCase> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    return proxyProvideHandler(module, managerProvider.get());
  }

  public static ProvideHandlerFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> managerProvider) {
    return new ProvideHandlerFactory(module, managerProvider);
  }

  public static TransferUseCase.TransferView proxyProvideHandler(TransferModule instance,
      BeneficiaryUseCase manager) {
    return Preconditions.checkNotNull(instance.provideHandler(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
