/*
 * Supplies the bill flow's PaymentView, which BillModule.providePresenter returns as the
 * interactor itself. DaggerBillComponent gives this factory and BillControllerFactory the same
 * cached interactorProvider, so the view and recorder injected into a PayBeneficiary are one
 * object. An uncached provider would hand each of them a different new interactor.
 */
package app.di.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary6.BeneficiaryCreateUseCase;
import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

public final class PresenterFactory implements Factory<PayBeneficiary.PaymentView> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider;

  public PresenterFactory(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    return proxyProvidePresenter(module, interactorProvider.get());
  }

  public static PresenterFactory create(BillModule module,
      Provider<BeneficiaryCreateUseCase<Bill>> interactorProvider) {
    return new PresenterFactory(module, interactorProvider);
  }

  public static PayBeneficiary.PaymentView proxyProvidePresenter(BillModule instance,
      BeneficiaryCreateUseCase<Bill> interactor) {
    // Non-null is enforced with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
