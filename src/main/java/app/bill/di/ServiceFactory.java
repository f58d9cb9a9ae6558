/*
 * Supplies the PaymentView by taking the store from its provider and passing it to provideService,
 * which returns the store unchanged. A null result throws NullPointerException with the given
 * message. The factory holds only its module and provider and keeps no cached value; create is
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
 * A {@link Factory} for the {@link PayBeneficiary.PaymentView} type.
 */
public final class ServiceFactory implements Factory<PayBeneficiary.PaymentView> {
  public final BillModule module;

  public final Provider<BeneficiaryCreateUseCase<Bill>> provider;

  public ServiceFactory(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PayBeneficiary.PaymentView get() {
    // Because provideService returns its argument, the view is the store the provider yields, and
    // not a separate object.
    return proxyProvideService(module, provider.get());
  }

  public static PayBeneficiary.PaymentView proxyProvideService(BillModule instance, BeneficiaryCreateUseCase<Bill> store) {
    return Preconditions.checkNotNull(instance.provideService(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceFactory create(
      BillModule module, Provider<BeneficiaryCreateUseCase<Bill>> provider) {
    return new ServiceFactory(module, provider);
  }
}
