/*
 * Exposes BeneficiaryModule.provideRepository as a Dagger Factory, and each get builds a new
 * BeneficiaryCreateUseCase from the navigator provider. BeneficiaryComponentImpl wraps it in
 * DoubleCheck, which is what lets the store, cache and flow bindings share one use case.
 */
package app.di12;

import app.beneficiary6.BeneficiaryCreateUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class ProvideRepositoryFactory implements Factory<BeneficiaryCreateUseCase<Beneficiary>> {
  public final BeneficiaryModule module;

  public final Provider<Navigator> navigatorProvider;

  public ProvideRepositoryFactory(BeneficiaryModule module,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BeneficiaryCreateUseCase<Beneficiary> get() {
    return proxyProvideRepository(module, navigatorProvider.get());
  }

  public static ProvideRepositoryFactory create(BeneficiaryModule module,
      Provider<Navigator> navigatorProvider) {
    return new ProvideRepositoryFactory(module, navigatorProvider);
  }

  /**
   * Creates a new use case on each call and rejects a null result with this message.
   */
  public static BeneficiaryCreateUseCase<Beneficiary> proxyProvideRepository(
      BeneficiaryModule instance, Navigator stepFactory) {
    return Preconditions.checkNotNull(instance.provideRepository(stepFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
