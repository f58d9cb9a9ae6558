/*
 * Supplies the PaymentProcessor binding. get() resolves the ItemAdapter<StatusCode> from its
 * provider and passes it to BillModule.provideBillAdapter, which builds a BillPaymentUseCase
 * around it. A null result from the module raises a NullPointerException.
 */
package app.bill;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("all")
public final class BillAdapterFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  private final BillModule module;

  private final Provider<ItemAdapter<StatusCode>> viewProvider;

  public BillAdapterFactory(BillModule module, Provider<ItemAdapter<StatusCode>> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    // Unlike the beneficiary gateway, this processor needs only the adapter and no account
    // registry.
    return proxyProvideBillAdapter(module, viewProvider.get());
  }

  public static BillAdapterFactory create(
      BillModule module, Provider<ItemAdapter<StatusCode>> viewProvider) {
    return new BillAdapterFactory(module, viewProvider);
  }

  public static PayBeneficiary.PaymentProcessor proxyProvideBillAdapter(BillModule instance, ItemAdapter<StatusCode> adapter) {
    return Preconditions.checkNotNull(
        instance.provideBillAdapter(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
