/*
 * Supplies the PaymentView. get fetches the BillPresenter and passes it through
 * BillModule.provideViewBinder, which returns that presenter. With a memoized presenterProvider,
 * the view shares its object with the recorder and the repository.
 */
package app.billing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class ViewBinderFactory implements Factory<PayBeneficiary.PaymentView> {
  public final BillModule module;

  public final Provider<BillPresenter> presenterProvider;

  public ViewBinderFactory(BillModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    return provideViewBinder(module, presenterProvider.get());
  }

  public static ViewBinderFactory create(BillModule module,
      Provider<BillPresenter> presenterProvider) {
    return new ViewBinderFactory(module, presenterProvider);
  }

  public static PayBeneficiary.PaymentView provideViewBinder(BillModule instance,
      BillPresenter presenter) {
    // Rejects a null view from the module with NullPointerException.
    return Preconditions.checkNotNull(instance.provideViewBinder(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
