/*
 * Exposes BeneficiaryModule.provideFlow as a Dagger Factory of ItemAdapter. Each get pulls the
 * repository from its provider and runs it through the module, and the only scoping comes from the
 * DoubleCheck wrapper in BeneficiaryComponentImpl.
 */
package app.di12;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class ProvideFlowFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BeneficiaryModule module;

  public final Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider;

  public ProvideFlowFactory(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideFlow(module, repositoryProvider.get());
  }

  public static ProvideFlowFactory create(BeneficiaryModule module,
      Provider<BeneficiaryCreateUseCase<Beneficiary>> repositoryProvider) {
    return new ProvideFlowFactory(module, repositoryProvider);
  }

  /**
   * A null result from the module is rejected with this message; provideFlow returns its argument,
   * so that happens only when the repository provider gives null.
   */
  public static ItemAdapter<StatusCode> proxyProvideFlow(BeneficiaryModule instance,
      BeneficiaryCreateUseCase<Beneficiary> repository) {
    return Preconditions.checkNotNull(instance.provideFlow(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
