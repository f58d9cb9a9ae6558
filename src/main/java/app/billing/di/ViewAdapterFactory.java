/*
 * Supplies the PaymentRecorder. get fetches the BillPresenter and passes it through
 * BillModule.provideViewAdapter, which returns the presenter itself. With a memoized
 * presenterProvider, the recorder and the presenter are the same object.
 */
package app.billing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class ViewAdapterFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  public final BillModule module;

  public final Provider<BillPresenter> presenterProvider;

  public ViewAdapterFactory(BillModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    return provideViewAdapter(module, presenterProvider.get());
  }

  public static ViewAdapterFactory create(BillModule module,
      Provider<BillPresenter> presenterProvider) {
    return new ViewAdapterFactory(module, presenterProvider);
  }

  public static PayBeneficiary.PaymentRecorder provideViewAdapter(BillModule instance,
      BillPresenter presenter) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
