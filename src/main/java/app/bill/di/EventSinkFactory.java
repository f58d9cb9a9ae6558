/*
 * Supplies the PaymentRecorder by taking the store from its provider and handing it to
 * provideEventSink, which returns that store itself. A null result from the module throws
 * NullPointerException with the given message. get performs no caching of its own, and create is
 * equivalent to the constructor.
 */
package app.bill.di;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Bill;
import lib.ibm.uc.PayBeneficiary;

/**
 * A {@link Factory} for the {@link PayBeneficiary.PaymentRecorder} type.
 */
public final class EventSinkFactory implements Factory<PayBeneficiary.PaymentRecorder> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> provider;

  public EventSinkFactory(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PayBeneficiary.PaymentRecorder get() {
    // With the memoized store provider from BillComponentImpl, every call returns that same store
    // instance.
    return proxyProvideEventSink(module, provider.get());
  }

  public static PayBeneficiary.PaymentRecorder proxyProvideEventSink(BillModule instance, BeneficiaryCreateUseCase<Bill> store) {
    return Preconditions.checkNotNull(instance.provideEventSink(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventSinkFactory create(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    return new EventSinkFactory(module, provider);
  }
}
