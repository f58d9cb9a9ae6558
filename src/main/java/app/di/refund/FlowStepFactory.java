/*
 * Supplies the bill payment view by passing the refund manager to RefundModule.provideFlowStep.
 * That method returns the manager itself, so the payment view is the same MoiRefundManager object.
 */
package app.di.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.PayBillUseCase;

public final class FlowStepFactory implements Factory<PayBillUseCase.BillPaymentView> {
  public final RefundModule module;

  public final Provider<MoiRefundManager> refundManagerProvider;

  public FlowStepFactory(RefundModule module,
                         Provider<MoiRefundManager> refundManagerProvider) {
    this.module = module;
    this.refundManagerProvider = refundManagerProvider;
  }

  public static FlowStepFactory create(RefundModule module,
                                       Provider<MoiRefundManager> refundManagerProvider) {
    return new FlowStepFactory(module, refundManagerProvider);
  }

  public static PayBillUseCase.BillPaymentView proxyProvideFlowStep(RefundModule instance,
                                                                    MoiRefundManager flowManager) {
    // A null from the module stops here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideFlowStep(flowManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PayBillUseCase.BillPaymentView get() {
    // Reads the manager provider on each call. The component's DoubleCheck wrapper makes later
    // lookups reuse the first view.
    return proxyProvideFlowStep(module, refundManagerProvider.get());
  }
}
