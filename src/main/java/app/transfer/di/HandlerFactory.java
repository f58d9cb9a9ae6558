/*
 * Creates the BeneficiaryUseCase for a transfer from the Navigator that flowProvider supplies, via
 * TransferModule.provideHandler, and throws NullPointerException instead of returning null.
 */
package app.transfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import beneficiary.BeneficiaryUseCase;

public final class HandlerFactory implements Factory<BeneficiaryUseCase> {
  public final TransferModule module;

  public final Provider<Navigator> flowProvider;

  public HandlerFactory(TransferModule module, Provider<Navigator> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public BeneficiaryUseCase get() {
    // Each call asks flowProvider first, so the Navigator exists before the handler. Without an
    // outer cache every call would yield a new BeneficiaryUseCase, since provideHandler constructs
    // one each time.
    return provideNonNull(module, flowProvider.get());
  }

  public static HandlerFactory create(TransferModule module,
      Provider<Navigator> flowProvider) {
    return new HandlerFactory(module, flowProvider);
  }

  public static BeneficiaryUseCase provideNonNull(TransferModule instance, Navigator flow) {
    return Preconditions.checkNotNull(instance.provideHandler(flow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
