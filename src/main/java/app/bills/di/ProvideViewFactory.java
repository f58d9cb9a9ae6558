/*
 * Supplies a PaymentRecorder by fetching the store from its provider and passing it through
 * BillsModule.provideView, which hands back the store itself. The recorder is therefore the same
 * object as the presenter whenever both read the same cached store provider, as they do in the
 * component.
 */
package app.bills.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class ProvideViewFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  public final BillsModule module;

  public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider;

  public ProvideViewFactory(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    return provideView(module, storeProvider.get());
  }

  public static ProvideViewFactory create(BillsModule module,
      Provider<BeneficiaryConfirmUseCase<Beneficiary>> storeProvider) {
    return new ProvideViewFactory(module, storeProvider);
  }

  /**
   * Static form of get. It throws NullPointerException with this message if the module returns
   * null.
   */
  public static PayBeneficiary.PaymentRecorder provideView(BillsModule module,
      BeneficiaryConfirmUseCase<Beneficiary> store) {
    return Preconditions.checkNotNull(module.provideView(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
