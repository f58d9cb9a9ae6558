/*
 * Dagger factory supplying the payment view, which the module binds to the presenter itself.
 */
package bill.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("ALL")
public final class ViewFactory implements Factory<PayBeneficiary.PaymentView> {

  public final BillPaymentModule module;

  public final Provider<BillPresenter> presenterProvider;

  public ViewFactory(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    return Preconditions.checkNotNull(module.provideView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewFactory create(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    return new ViewFactory(module, presenterProvider);
  }

  /**
   * Static form for callers holding the presenter directly.
   */
  public static PayBeneficiary.PaymentView proxyProvideView(BillPaymentModule instance,
      BillPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
