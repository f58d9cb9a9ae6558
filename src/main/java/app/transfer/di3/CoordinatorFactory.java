/*
 * Builds the BeneficiaryUseCase by handing TransferModule.provideCoordinator a Navigator pulled
 * from the flow navigator provider. The module's result is null-checked before it is returned.
 */
package app.transfer.di3;

import beneficiary.BeneficiaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<BeneficiaryUseCase> {
  public final TransferModule module;

  public final Provider<Navigator> flowNavigatorProvider;

  public CoordinatorFactory(TransferModule module, Provider<Navigator> flowNavigatorProvider) {
    this.module = module;
    this.flowNavigatorProvider = flowNavigatorProvider;
  }

  public static CoordinatorFactory create(TransferModule module,
      Provider<Navigator> flowNavigatorProvider) {
    return new CoordinatorFactory(module, flowNavigatorProvider);
  }

  /**
   * Variant for callers that already have a Navigator; it applies the same null check as get.
   */
  public static BeneficiaryUseCase proxyProvideCoordinator(TransferModule instance,
      Navigator flowNavigator) {
    return Preconditions.checkNotNull(instance.provideCoordinator(flowNavigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryUseCase get() {
    // This factory does no caching of its own, so each call builds a new BeneficiaryUseCase.
    // One-per-component behaviour comes from the DoubleCheck wrapper in TransferComponentImpl.
    return Preconditions.checkNotNull(module.provideCoordinator(flowNavigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
