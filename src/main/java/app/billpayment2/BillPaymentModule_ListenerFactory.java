/*
 * Produces the paying-accounts checker by passing a freshly read account registry and context to
 * BillPaymentModule.provideBillPaymentListener. A null result from the module fails checkNotNull
 * with the message given instead of being returned.
 */
package app.billpayment2;

import android.content.Context;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class BillPaymentModule_ListenerFactory implements Factory<AddBeneficiary.PayingAccountsChecker> {
  public final BillPaymentModule module;
  public final Provider<AccountRegistry> billerProvider;
  public final Provider<Context> contextProvider;

  public BillPaymentModule_ListenerFactory(
      BillPaymentModule module,
      Provider<AccountRegistry> billerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.billerProvider = billerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddBeneficiary.PayingAccountsChecker get() {
    return Preconditions.checkNotNull(module.provideBillPaymentListener(billerProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BillPaymentModule_ListenerFactory create(
      BillPaymentModule module,
      Provider<AccountRegistry> billerProvider,
      Provider<Context> contextProvider) {
    return new BillPaymentModule_ListenerFactory(module, billerProvider, contextProvider);
  }

  /**
   * Static variant for callers that already hold the registry and context. It applies the same
   * null check but skips the providers.
   */
  public static AddBeneficiary.PayingAccountsChecker proxyProvideBillPaymentListener(
      BillPaymentModule module,
      AccountRegistry biller,
      Context context) {
    return Preconditions.checkNotNull(module.provideBillPaymentListener(biller, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
