/*
 * Supplies the PaymentProcessor by taking the item source from its provider and passing it to
 * provideUseCase, which wraps it in a new PayBillUseCase. The static proxy throws
 * NullPointerException if that result is null. Each get creates a new use case unless the provider
 * is wrapped in DoubleCheck, as BillComponentImpl does.
 */
package app.bill.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

/**
 * A {@link Factory} for the {@link PayBeneficiary.PaymentProcessor} type.
 */
public final class UseCaseFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  public final BillModule module;

  public final Provider<ItemAdapter<StatusCode>> provider;

  public UseCaseFactory(
      BillModule module, Provider<ItemAdapter<StatusCode>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    // The source fetched here is the shared store when the provider comes from BillComponentImpl.
    return proxyProvideUseCase(module, provider.get());
  }

  public static PayBeneficiary.PaymentProcessor proxyProvideUseCase(BillModule instance, ItemAdapter<StatusCode> source) {
    return Preconditions.checkNotNull(instance.provideUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseFactory create(
      BillModule module, Provider<ItemAdapter<StatusCode>> provider) {
    return new UseCaseFactory(module, provider);
  }
}
