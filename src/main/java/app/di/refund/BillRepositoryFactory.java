/*
 * Supplies the bill payment gateway by passing a context and a status adapter to
 * RefundModule.provideBillRepository. That method builds a FilteredBillManager, which keeps only
 * enabled bill groups. When RefundComponentImpl does the wiring, the status adapter is the shared
 * MoiRefundManager.
 */
package app.di.refund;

import android.content.Context;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

public final class BillRepositoryFactory implements Factory<PayBillUseCase.BillPaymentGateway> {
  public final RefundModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> statusAdapterProvider;

  public BillRepositoryFactory(RefundModule module,
                               Provider<Context> contextProvider,
                               Provider<ItemAdapter<StatusCode>> statusAdapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.statusAdapterProvider = statusAdapterProvider;
  }

  public static BillRepositoryFactory create(RefundModule module,
                                             Provider<Context> contextProvider,
                                             Provider<ItemAdapter<StatusCode>> statusAdapterProvider) {
    return new BillRepositoryFactory(module, contextProvider, statusAdapterProvider);
  }

  public static PayBillUseCase.BillPaymentGateway proxyProvideBillRepository(RefundModule instance,
                                                                             Context context,
                                                                             ItemAdapter<StatusCode> statusAdapter) {
    // A null from the module becomes a NullPointerException carrying the message below, so a
    // broken module binding fails at the first lookup.
    return Preconditions.checkNotNull(instance.provideBillRepository(context, statusAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PayBillUseCase.BillPaymentGateway get() {
    // The context and adapter are fetched fresh on every call. The component caches the result
    // through DoubleCheck, so a gateway is built only once per component.
    return proxyProvideBillRepository(module, contextProvider.get(), statusAdapterProvider.get());
  }
}
