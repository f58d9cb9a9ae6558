/*
 * Dagger factory supplying the payment recorder by passing the presenter to the module's listener
 * binding, which returns that presenter itself.
 */
package bill.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("ALL")
public final class ListenerFactory implements Factory<PayBeneficiary.PaymentRecorder> {

  public final BillPaymentModule module;

  public final Provider<BillPresenter> presenterProvider;

  public ListenerFactory(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Resolves the presenter on every call; the component wraps this factory and its presenter
   * provider in DoubleCheck, so one shared presenter results. A null from the module throws
   * NullPointerException.
   */
  @Override
  public PayBeneficiary.PaymentRecorder get() {
    return Preconditions.checkNotNull(module.provideListener(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListenerFactory create(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    return new ListenerFactory(module, presenterProvider);
  }

  /**
   * Same check without providers, for a presenter already in hand.
   */
  public static PayBeneficiary.PaymentRecorder proxyProvideListener(BillPaymentModule instance,
      BillPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideListener(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
