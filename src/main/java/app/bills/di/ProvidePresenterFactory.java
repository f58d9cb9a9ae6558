/*
 * Supplies a PaymentView by fetching the store from its provider and passing it through
 * BillsModule.providePresenter, which returns that same object. Whether two calls share a view
 * therefore depends only on the store provider, which in the component is the cached one.
 */
package app.bills.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class ProvidePresenterFactory implements Factory<PayBeneficiary.PaymentView> {
  public final BillsModule module;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider;

  public ProvidePresenterFactory(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    return providePresenter(module, storeProvider.get());
  }

  public static ProvidePresenterFactory create(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    return new ProvidePresenterFactory(module, storeProvider);
  }

  /**
   * Static path used by get. A null from the module method turns into a NullPointerException with
   * this message.
   */
  public static PayBeneficiary.PaymentView providePresenter(BillsModule module,
      BeneficiaryConfirmUseCase<Beneficiary> store) {
    return Preconditions.checkNotNull(module.providePresenter(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
