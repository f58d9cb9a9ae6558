/*
 * Supplies the transfer view by handing the refund manager to
 * RefundModule.provideBillPaymentService. That method returns the same manager, so the view and
 * the manager are one object.
 */
package app.di.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class BillPaymentServiceFactory implements Factory<TransferUseCase.TransferView> {
  public final RefundModule module;

  public final Provider<MoiRefundManager> refundManagerProvider;

  public BillPaymentServiceFactory(RefundModule module,
                                   Provider<MoiRefundManager> refundManagerProvider) {
    this.module = module;
    this.refundManagerProvider = refundManagerProvider;
  }

  public static BillPaymentServiceFactory create(RefundModule module,
                                                 Provider<MoiRefundManager> refundManagerProvider) {
    return new BillPaymentServiceFactory(module, refundManagerProvider);
  }

  public static TransferUseCase.TransferView proxyProvideBillPaymentService(RefundModule instance,
                                                                            MoiRefundManager flowManager) {
    // A null from the module fails here with NullPointerException rather than at the injection
    // site.
    return Preconditions.checkNotNull(instance.provideBillPaymentService(flowManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferView get() {
    // The manager is fetched from the provider on each call. With the component's DoubleCheck
    // provider, every call gets the same MoiRefundManager.
    return proxyProvideBillPaymentService(module, refundManagerProvider.get());
  }
}
