/*
 * Yields the item adapter binding of the beneficiary scope: get() takes the confirm use case from
 * its provider and passes it through BeneficiaryModule.provideRepository, which returns that same
 * object. A null result raises NullPointerException with the given message. The static proxy does
 * the same for a presenter the caller holds, without touching a provider.
 */
package app.beneficiary.di;

import app.banking.StatusCode;
import app.beneficiary.usecase.BeneficiaryConfirmUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class BeneficiaryRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider;

  public BeneficiaryRepositoryFactory(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Each call asks the presenter provider again; in the component that provider is memoized, so
    // the same presenter comes back every time.
    return Preconditions.checkNotNull(beneficiaryModule.provideRepository(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BeneficiaryRepositoryFactory create(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    return new BeneficiaryRepositoryFactory(beneficiaryModule, presenterProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#provideRepository(BeneficiaryConfirmUseCase)}.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(BeneficiaryModule instance,
      BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
