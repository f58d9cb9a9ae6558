/*
 * Adapts TransferModule.provideManager into a Dagger factory. Each get takes a Navigator from the
 * flow controller provider and has the module build a BeneficiaryUseCase around it, throwing
 * NullPointerException if the module returns null. Single-instance behaviour comes only from the
 * component's DoubleCheck wrapper.
 */
package app.transfer.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import beneficiary.BeneficiaryUseCase;

public final class ProvideManagerFactory implements Factory<BeneficiaryUseCase> {
  public final TransferModule module;

  public final Provider<Navigator> flowControllerProvider;

  public ProvideManagerFactory(TransferModule module,
      Provider<Navigator> flowControllerProvider) {
    this.module = module;
    this.flowControllerProvider = flowControllerProvider;
  }

  @Override
  public BeneficiaryUseCase get() {
    return proxyProvideManager(module, flowControllerProvider.get());
  }

  public static ProvideManagerFactory create(TransferModule module,
      Provider<Navigator> flowControllerProvider) {
    return new ProvideManagerFactory(module, flowControllerProvider);
  }

  public static BeneficiaryUseCase proxyProvideManager(TransferModule instance,
      Navigator flowController) {
    return Preconditions.checkNotNull(instance.provideManager(flowController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
