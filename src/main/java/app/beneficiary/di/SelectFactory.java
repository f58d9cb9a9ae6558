/*
 * Supplies the payment recorder binding by taking the confirm use case from its provider and
 * returning it through BeneficiaryModule.provideSelect, which creates no object of its own. The
 * recorder is therefore the same instance as the view and item adapter whenever the presenter
 * provider is memoized, as it is in the component. A null result throws NullPointerException; the
 * static proxy does the same with a presenter passed in.
 */
package app.beneficiary.di;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class SelectFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider;

  public SelectFactory(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    return Preconditions.checkNotNull(beneficiaryModule.provideSelect(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectFactory create(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    return new SelectFactory(beneficiaryModule, presenterProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#provideSelect(BeneficiaryConfirmUseCase)}.
   */
  public static PayBeneficiary.PaymentRecorder proxyProvideSelect(BeneficiaryModule instance,
      BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(instance.provideSelect(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
