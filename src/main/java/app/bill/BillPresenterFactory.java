/*
 * Supplies PayBeneficiary.PaymentRecorder. get() resolves the
 * BeneficiaryConfirmUseCase<Beneficiary> from its provider and passes it to
 * BillModule.provideBillPresenter, which returns that presenter typed as the recorder. The static
 * proxy raises a NullPointerException on a null result.
 */
package app.bill;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("all")
public final class BillPresenterFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  private final BillModule module;

  private final Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider;

  public BillPresenterFactory(
      BillModule module,
          Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    this.module = module;
    this.beneficiaryPresenterProvider = beneficiaryPresenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    // No new presenter is built here. With the scoped provider in DaggerBillComponent, the
    // recorder is the same object as the view injected next to it.
    return proxyProvideBillPresenter(module, beneficiaryPresenterProvider.get());
  }

  public static BillPresenterFactory create(BillModule module, Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    return new BillPresenterFactory(module, beneficiaryPresenterProvider);
  }

  public static PayBeneficiary.PaymentRecorder proxyProvideBillPresenter(
      BillModule instance, BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(
        instance.provideBillPresenter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
