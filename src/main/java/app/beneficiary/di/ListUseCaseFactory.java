/*
 * Builds the payment processor of the beneficiary scope: get() pulls the item adapter from its
 * provider and hands it to BeneficiaryModule.provideListUseCase, which wraps it in a new
 * BeneficiaryEditUseCase. Each raw get() yields a new wrapper; the component's DoubleCheck keeps
 * just one. A null result raises NullPointerException with the message shown, and the static proxy
 * takes an adapter directly instead of a provider.
 */
package app.beneficiary.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class ListUseCaseFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  public final BeneficiaryModule beneficiaryModule;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ListUseCaseFactory(BeneficiaryModule beneficiaryModule,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.beneficiaryModule = beneficiaryModule;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    return Preconditions.checkNotNull(beneficiaryModule.provideListUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListUseCaseFactory create(BeneficiaryModule beneficiaryModule,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new ListUseCaseFactory(beneficiaryModule, repositoryProvider);
  }

  /**
   * Proxies {@link BeneficiaryModule#provideListUseCase(ItemAdapter)}.
   */
  public static PayBeneficiary.PaymentProcessor proxyProvideListUseCase(BeneficiaryModule instance,
      ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideListUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
