/*
 * Supplies the bill flow's PaymentRecorder by passing the interactor from interactorProvider to
 * BillModule.provideBillController, which returns that interactor unchanged. get() asks the
 * provider again on every call, so whether callers share one recorder depends on that provider
 * being cached; DaggerBillComponent hands in a DoubleCheck-wrapped interactor provider and also
 * wraps this factory in DoubleCheck.
 */
package app.di.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary6.BeneficiaryCreateUseCase;
import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

public final class BillControllerFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider;

  public BillControllerFactory(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    return proxyProvideBillController(module, interactorProvider.get());
  }

  public static BillControllerFactory create(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    return new BillControllerFactory(module, interactorProvider);
  }

  public static PayBeneficiary.PaymentRecorder proxyProvideBillController(BillModule instance,
      BeneficiaryCreateUseCase<Bill> interactor) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching an injected field.
    return Preconditions.checkNotNull(instance.provideBillController(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
