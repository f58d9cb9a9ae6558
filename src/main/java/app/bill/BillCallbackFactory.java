/*
 * Supplies PayBeneficiary.PaymentView. get() resolves the BeneficiaryConfirmUseCase<Beneficiary>
 * from its provider and passes it to BillModule.provideBeneficiaryCallback, which returns the
 * presenter typed as the view. The static proxy raises a NullPointerException on a null result.
 */
package app.bill;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("all")
public final class BillCallbackFactory implements Factory<PayBeneficiary.PaymentView> {
  private final BillModule module;

  private final Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider;

  public BillCallbackFactory(
      BillModule module,
          Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    this.module = module;
    this.beneficiaryPresenterProvider = beneficiaryPresenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    // With the scoped presenter provider used by DaggerBillComponent, the view returned here is
    // the same object as the recorder and the list view.
    return proxyProvideBeneficiaryCallback(module, beneficiaryPresenterProvider.get());
  }

  public static BillCallbackFactory create(
      BillModule module,
          Provider<BeneficiaryConfirmUseCase<Beneficiary>> beneficiaryPresenterProvider) {
    return new BillCallbackFactory(module, beneficiaryPresenterProvider);
  }

  public static PayBeneficiary.PaymentView proxyProvideBeneficiaryCallback(
      BillModule instance, BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(
            instance.provideBeneficiaryCallback(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
