/*
 * Supplies the transfer processor for the refund flow by passing a context and a status adapter to
 * RefundModule.provideBillManager, which builds a MoiRefundUseCase. In RefundComponentImpl the
 * status adapter provider resolves to the shared MoiRefundManager, so the processor is handed that
 * manager as its adapter.
 */
package app.di.refund;

import android.content.Context;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.mvp.ItemAdapter;

public final class BillManagerFactory implements Factory<TransferUseCase.TransferProcessor> {
  public final RefundModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> statusAdapterProvider;

  public BillManagerFactory(RefundModule module,
                            Provider<Context> contextProvider,
                            Provider<ItemAdapter<StatusCode>> statusAdapterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.statusAdapterProvider = statusAdapterProvider;
  }

  public static BillManagerFactory create(RefundModule module,
                                          Provider<Context> contextProvider,
                                          Provider<ItemAdapter<StatusCode>> statusAdapterProvider) {
    return new BillManagerFactory(module, contextProvider, statusAdapterProvider);
  }

  public static TransferUseCase.TransferProcessor proxyProvideBillManager(RefundModule instance,
                                                                          Context context,
                                                                          ItemAdapter<StatusCode> statusAdapter) {
    // Rejects a null from the module with a NullPointerException, so callers of get() never
    // receive null.
    return Preconditions.checkNotNull(instance.provideBillManager(context, statusAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferProcessor get() {
    // Each call reads both providers again and asks the module for a new processor. A single
    // shared instance depends on the DoubleCheck wrapper applied in the component.
    return proxyProvideBillManager(module, contextProvider.get(), statusAdapterProvider.get());
  }
}
