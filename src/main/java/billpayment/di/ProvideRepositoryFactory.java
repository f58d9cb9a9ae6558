/*
 * Adapts BillPaymentModule.provideRepository to a Dagger Factory. The module returns the processor
 * as is, so get exposes processorProvider's object as an ItemAdapter of StatusCode. The static
 * proxy does the same for a given processor.
 */
package billpayment.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillPaymentModule module;

  public final Provider<BaseOneTimeBillPaymentUseCase> processorProvider;

  public ProvideRepositoryFactory(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  /**
   * Because the processor provider is memoized, the gateway and transfer handler built from this
   * adapter both wrap the one shared processor.
   */
  @Override
  public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(
        module.provideRepository(processorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRepositoryFactory create(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    return new ProvideRepositoryFactory(module, processorProvider);
  }

  /**
   * Proxies {@link BillPaymentModule#provideRepository(BaseOneTimeBillPaymentUseCase)}.
   */
  public static ItemAdapter<StatusCode> provideRepository(
      BillPaymentModule instance, BaseOneTimeBillPaymentUseCase processor) {
    // Null-checks the module's result even though it is the argument passed in.
    return Preconditions.checkNotNull(
        instance.provideRepository(processor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
