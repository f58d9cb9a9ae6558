/*
 * Supplies the transfer view by calling TransferModule.provideActionHandler with a
 * BeneficiaryUseCase taken from the coordinator provider. A null result is rejected by
 * Preconditions.checkNotNull with a NullPointerException carrying the given message.
 */
package app.transfer.di3;

import beneficiary.BeneficiaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ActionHandlerFactory implements Factory<TransferUseCase.TransferView> {
  public final TransferModule module;

  public final Provider<BeneficiaryUseCase> coordinatorProvider;

  public ActionHandlerFactory(TransferModule module,
      Provider<BeneficiaryUseCase> coordinatorProvider) {
    this.module = module;
    this.coordinatorProvider = coordinatorProvider;
  }

  public static ActionHandlerFactory create(TransferModule module,
      Provider<BeneficiaryUseCase> coordinatorProvider) {
    return new ActionHandlerFactory(module, coordinatorProvider);
  }

  /**
   * Static path for callers that already hold a coordinator and no provider; it applies the same
   * null check as get.
   */
  public static TransferUseCase.TransferView proxyProvideActionHandler(TransferModule instance,
      BeneficiaryUseCase coordinator) {
    return Preconditions.checkNotNull(instance.provideActionHandler(coordinator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferView get() {
    // The coordinator provider is read on every call. In TransferComponentImpl that provider is
    // wrapped by DoubleCheck, so repeated calls there see the same coordinator.
    return Preconditions.checkNotNull(module.provideActionHandler(coordinatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
