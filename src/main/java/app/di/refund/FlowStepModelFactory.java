/*
 * Supplies the bill service validator by passing the refund manager to
 * RefundModule.provideRefundModel, which returns the manager unchanged. Validation and the other
 * manager-backed roles therefore share one object.
 */
package app.di.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.PayBillUseCase;

public final class FlowStepModelFactory implements Factory<PayBillUseCase.BillServiceValidator> {
  public final RefundModule module;

  public final Provider<MoiRefundManager> refundManagerProvider;

  public FlowStepModelFactory(RefundModule module,
                              Provider<MoiRefundManager> refundManagerProvider) {
    this.module = module;
    this.refundManagerProvider = refundManagerProvider;
  }

  public static FlowStepModelFactory create(RefundModule module,
                                            Provider<MoiRefundManager> refundManagerProvider) {
    return new FlowStepModelFactory(module, refundManagerProvider);
  }

  public static PayBillUseCase.BillServiceValidator proxyProvideRefundModel(RefundModule instance,
                                                                            MoiRefundManager flowManager) {
    // A null from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideRefundModel(flowManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PayBillUseCase.BillServiceValidator get() {
    // Each call reads the provider again, and caching comes from the DoubleCheck wrapper applied
    // in RefundComponentImpl.
    return proxyProvideRefundModel(module, refundManagerProvider.get());
  }
}
