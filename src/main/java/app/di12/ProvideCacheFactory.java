/*
 * Adapts BeneficiaryModule.provideCache to Dagger's Factory so that BeneficiaryComponentImpl can
 * wrap it in DoubleCheck. get asks repositoryProvider for the use case on every call and passes it
 * to the module, with no caching of its own.
 */
package app.di12;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary.PaymentRecorder;

public final class ProvideCacheFactory implements Factory<PaymentRecorder> {
  public final BeneficiaryModule module;

  public final Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider;

  public ProvideCacheFactory(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentRecorder get() {
    return proxyProvideCache(module, repositoryProvider.get());
  }

  public static ProvideCacheFactory create(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    return new ProvideCacheFactory(module, repositoryProvider);
  }

  /**
   * Static, so the module method can be called without a factory; provideCache returns its
   * argument, so the null check fails only if the repository provider yields null.
   */
  public static PaymentRecorder proxyProvideCache(BeneficiaryModule instance,
      BeneficiaryCreateUseCase<Beneficiary> repository) {
    return Preconditions.checkNotNull(instance.provideCache(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
