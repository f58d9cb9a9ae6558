/*
 * Adapts BillPaymentModule.provideTransferState to a Dagger Factory. The module returns the
 * processor unchanged, so get hands out processorProvider's object as a TransferView. The static
 * proxy does the same for a processor passed in.
 */
package billpayment.di;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideTransferStateFactory implements Factory<TransferUseCase.TransferView> {
  public final BillPaymentModule module;

  public final Provider<BaseOneTimeBillPaymentUseCase> processorProvider;

  public ProvideTransferStateFactory(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    this.module = module;
    this.processorProvider = processorProvider;
  }

  /**
   * The returned object is the same one injected as PayBillUseCase's view, so both use cases drive
   * one processor when injected by the same component.
   */
  @Override
  public TransferUseCase.TransferView get() {
    return Preconditions.checkNotNull(
        module.provideTransferState(processorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideTransferStateFactory create(
      BillPaymentModule module, Provider<BaseOneTimeBillPaymentUseCase> processorProvider) {
    return new ProvideTransferStateFactory(module, processorProvider);
  }

  /** Proxies {@link BillPaymentModule#provideTransferState(BaseOneTimeBillPaymentUseCase)}. */
  public static TransferUseCase.TransferView provideTransferState(
      BillPaymentModule instance, BaseOneTimeBillPaymentUseCase processor) {
    // Null from the module still raises NullPointerException, although the module only returns its
    // argument.
    return Preconditions.checkNotNull(
        instance.provideTransferState(processor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
