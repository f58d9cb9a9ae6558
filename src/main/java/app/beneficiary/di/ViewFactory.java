/*
 * Supplies the payment view binding: get() takes the confirm use case from its provider and
 * returns it through BeneficiaryModule.provideView unchanged. With the component's memoized
 * presenter provider, the object set as PayBeneficiary.view also serves as recorder and item
 * adapter. A null from the module throws NullPointerException with the message shown; the static
 * proxy works on a presenter given directly.
 */
package app.beneficiary.di;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class ViewFactory implements Factory<PayBeneficiary.PaymentView> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider;

  public ViewFactory(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    return Preconditions.checkNotNull(beneficiaryModule.provideView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewFactory create(BeneficiaryModule beneficiaryModule,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> presenterProvider) {
    return new ViewFactory(beneficiaryModule, presenterProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#provideView(BeneficiaryConfirmUseCase)}.
   */
  public static PayBeneficiary.PaymentView proxyProvideView(BeneficiaryModule instance,
      BeneficiaryConfirmUseCase<Beneficiary> presenter) {
    return Preconditions.checkNotNull(instance.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
