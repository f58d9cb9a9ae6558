/*
 * Creates the bill PaymentProcessor by passing the ItemAdapter taken from sourceProvider to
 * BillModule.provideBillUseCase, which wraps it in a new PayBillUseCase. Each get() produces a new
 * processor, so the component caches this factory with DoubleCheck. The constructor only stores
 * the provider reference, so sourceProvider has to be built before create is called.
 */
package app.di.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import lib.ibm.uc.PayBeneficiary;

public final class BillUseCaseFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  public final BillModule module;

  public final Provider<ItemAdapter<StatusCode>> sourceProvider;

  public BillUseCaseFactory(BillModule module,
      Provider<ItemAdapter<StatusCode>> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    return proxyProvideUseCase(module, sourceProvider.get());
  }

  public static BillUseCaseFactory create(BillModule module,
      Provider<ItemAdapter<StatusCode>> sourceProvider) {
    return new BillUseCaseFactory(module, sourceProvider);
  }

  public static PayBeneficiary.PaymentProcessor proxyProvideUseCase(BillModule instance,
      ItemAdapter<StatusCode> source) {
    return Preconditions.checkNotNull(instance.provideBillUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
