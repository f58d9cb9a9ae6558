/*
 * Dagger factory that builds a PayBillUseCase.BillPaymentGateway through
 * PaymentModule.provideResultListener, from a Context and an ItemAdapter of StatusCode. Each get()
 * asks both providers again and calls the module method anew, and the factory itself caches
 * nothing.
 */
package app.billpayment;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBridgeFactory implements Factory<PayBillUseCase.BillPaymentGateway> {
  public final PaymentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> useCaseProvider;

  public ProvideBridgeFactory(PaymentModule module, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> useCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PayBillUseCase.BillPaymentGateway get() {
    return provideBridge(module, contextProvider.get(), useCaseProvider.get());
  }

  public static ProvideBridgeFactory create(PaymentModule module,
      Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> useCaseProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideBridgeFactory(module, contextProvider, useCaseProvider);
  }

  public static PayBillUseCase.BillPaymentGateway provideBridge(PaymentModule instance,
      Context context, ItemAdapter<StatusCode> useCase) {
    // A null from provideResultListener throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideResultListener(context, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
