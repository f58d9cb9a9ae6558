/*
 * Produces the add-beneficiary data source by calling BillPaymentModule.provideBillManager with a
 * freshly read account registry and step adapter. If the module returns null, checkNotNull throws
 * with the message given, so a null result never reaches a caller.
 */
package app.billpayment2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class BillManagerFactory implements Factory<AddBeneficiary.BeneficiaryDataSource> {
  public final BillPaymentModule module;
  public final Provider<AccountRegistry> billerProvider;
  public final Provider<ItemAdapter<StatusCode>> transactorProvider;

  public BillManagerFactory(
      BillPaymentModule module,
      Provider<AccountRegistry> billerProvider,
      Provider<ItemAdapter<StatusCode>> transactorProvider) {
    this.module = module;
    this.billerProvider = billerProvider;
    this.transactorProvider = transactorProvider;
  }

  @Override
  public AddBeneficiary.BeneficiaryDataSource get() {
    return Preconditions.checkNotNull(module.provideBillManager(billerProvider.get(), transactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BillManagerFactory create(
      BillPaymentModule module,
      Provider<AccountRegistry> billerProvider,
      Provider<ItemAdapter<StatusCode>> transactorProvider) {
    return new BillManagerFactory(module, billerProvider, transactorProvider);
  }

  /**
   * Static entry point for callers that already hold the registry and adapter. It applies the same
   * null check without going through the providers.
   */
  public static AddBeneficiary.BeneficiaryDataSource proxyProvideBillManager(
      BillPaymentModule module,
      AccountRegistry biller,
      ItemAdapter<StatusCode> transactor) {
    return Preconditions.checkNotNull(module.provideBillManager(biller, transactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
