/*
 * Exposes the feature's BeneficiaryPresenter as the add-beneficiary presenter through
 * BillPaymentModule.provideReceipt. The module returns the presenter it receives, so the value
 * shares identity with the cached presenter and keeps the state that the other roles change. A
 * null result fails checkNotNull instead of being returned.
 */
package app.billpayment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class ReceiptFactory implements Factory<AddBeneficiary.BeneficiaryPresenter> {
  public final BillPaymentModule module;
  public final Provider<BeneficiaryPresenter> presenterProvider;

  public ReceiptFactory(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryPresenter get() {
    return Preconditions.checkNotNull(module.provideReceipt(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReceiptFactory create(
      BillPaymentModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new ReceiptFactory(module, presenterProvider);
  }

  /**
   * Static form that takes an existing presenter rather than a provider.
   */
  public static AddBeneficiary.BeneficiaryPresenter proxyProvideReceipt(
      BillPaymentModule module,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(module.provideReceipt(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
