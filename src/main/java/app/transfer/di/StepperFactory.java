/*
 * Presents the BeneficiaryUseCase as the transfer's TransferView through
 * TransferModule.provideStepper, which returns its argument unchanged, and rejects a null result.
 */
package app.transfer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import beneficiary.BeneficiaryUseCase;
import lib.ibm.uc.TransferUseCase;

public final class StepperFactory implements Factory<TransferUseCase.TransferView> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> handlerProvider;

  public StepperFactory(TransferModule module, Provider<BeneficiaryUseCase> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public TransferUseCase.TransferView get() {
    // With a cached handlerProvider this yields the same object that RepositoryFactory returns, so
    // the view and the repository are one object.
    return provideNonNull(module, handlerProvider.get());
  }

  public static StepperFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> handlerProvider) {
    return new StepperFactory(module, handlerProvider);
  }

  public static TransferUseCase.TransferView provideNonNull(TransferModule instance,
      BeneficiaryUseCase handler) {
    return Preconditions.checkNotNull(instance.provideStepper(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
