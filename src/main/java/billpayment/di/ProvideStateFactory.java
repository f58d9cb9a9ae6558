/*
 * Adapts BillPaymentModule.provideState to a Dagger Factory. The module passes the processor
 * through, so get returns processorProvider's object as a BillPaymentView. The static proxy does
 * the same for a processor already held.
 */
package billpayment.di;

import app.mvp.PayBillUseCase;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStateFactory implements Factory<PayBillUseCase.BillPaymentView> {
  public final BillPaymentModule module;

  public final Provider<BaseOneTimeBillPaymentUseCase> processorProvider;

  public ProvideStateFactory(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  /**
   * The result becomes PayBillUseCase's view. It is the same object as that use case's validator,
   * since both come from the memoized processor.
   */
  @Override
  public PayBillUseCase.BillPaymentView get() {
    return Preconditions.checkNotNull(
        module.provideState(processorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideStateFactory create(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    return new ProvideStateFactory(module, processorProvider);
  }

  /** Proxies {@link BillPaymentModule#provideState(BaseOneTimeBillPaymentUseCase)}. */
  public static PayBillUseCase.BillPaymentView provideState(
      BillPaymentModule instance, BaseOneTimeBillPaymentUseCase processor) {
    // A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideState(processor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
