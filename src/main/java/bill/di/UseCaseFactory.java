/*
 * Dagger factory creating the payment processor, a PayBillUseCase, around the repository binding.
 */
package bill.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

@SuppressWarnings("ALL")
public final class UseCaseFactory implements Factory<PayBeneficiary.PaymentProcessor> {

  public final BillPaymentModule module;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public UseCaseFactory(BillPaymentModule module, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call constructs a new PayBillUseCase; the component caches it, and because the repository
   * is the presenter, the processor and the injected view and recorder all work against one
   * presenter object.
   */
  @Override
  public PayBeneficiary.PaymentProcessor get() {
    return Preconditions.checkNotNull(module.provideUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseCaseFactory create(BillPaymentModule module, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new UseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static form for a repository already resolved; a null result still throws
   * NullPointerException.
   */
  public static PayBeneficiary.PaymentProcessor proxyProvideUseCase(BillPaymentModule instance, ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
