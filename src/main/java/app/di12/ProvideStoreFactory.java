/*
 * Exposes BeneficiaryModule.provideStore as a Dagger Factory of PaymentView. get fetches the
 * repository from its provider each time, and the module returns it unchanged, so with a scoped
 * repository provider the view is the same object as the recorder and the adapter.
 */
package app.di12;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary.PaymentView;

public final class ProvideStoreFactory implements Factory<PaymentView> {
  public final BeneficiaryModule module;

  public final Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider;

  public ProvideStoreFactory(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentView get() {
    return proxyProvideStore(module, repositoryProvider.get());
  }

  public static ProvideStoreFactory create(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    return new ProvideStoreFactory(module, repositoryProvider);
  }

  /**
   * Static entry point for the module call; provideStore passes its argument through, so the null
   * check can trip only if the repository provider returns null.
   */
  public static PaymentView proxyProvideStore(BeneficiaryModule instance,
      BeneficiaryCreateUseCase<Beneficiary> repository) {
    return Preconditions.checkNotNull(instance.provideStore(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
