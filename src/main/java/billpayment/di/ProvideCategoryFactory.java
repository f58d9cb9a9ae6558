/*
 * Adapts BillPaymentModule.provideCategory to a Dagger Factory. The module returns the processor
 * unchanged, so get yields whatever processorProvider yields, viewed as a BillServiceValidator. A
 * static proxy offers the same call for a processor already in hand.
 */
package billpayment.di;

import app.mvp.PayBillUseCase;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCategoryFactory implements Factory<PayBillUseCase.BillServiceValidator> {
  public final BillPaymentModule module;

  public final Provider<BaseOneTimeBillPaymentUseCase> processorProvider;

  public ProvideCategoryFactory(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  /**
   * Within the component, processorProvider is memoized, so this returns the same processor that
   * the state, repository and transfer state factories return.
   */
  @Override
  public PayBillUseCase.BillServiceValidator get() {
    return Preconditions.checkNotNull(
        module.provideCategory(processorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideCategoryFactory create(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    return new ProvideCategoryFactory(module, processorProvider);
  }

  /** Proxies {@link BillPaymentModule#provideCategory(BaseOneTimeBillPaymentUseCase)}. */
  public static PayBillUseCase.BillServiceValidator provideCategory(
      BillPaymentModule instance, BaseOneTimeBillPaymentUseCase processor) {
    // The module's result is checked for null even though it is the argument passed in.
    return Preconditions.checkNotNull(
        instance.provideCategory(processor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
