/*
 * Supplies a PaymentProcessor by taking the ItemAdapter from its provider and passing it to
 * BillsModule.provideAdapter. The factory itself does not cache: each get asks the repository
 * provider again and yields a new BillPaymentUseCase. Single-instance behaviour comes only from
 * the DoubleCheck wrapper the component puts around it.
 */
package app.bills.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import lib.ibm.uc.PayBeneficiary;

public final class ProvideAdapterFactory implements Factory<PayBeneficiary.PaymentProcessor> {
  public final BillsModule module;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ProvideAdapterFactory(BillsModule module,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayBeneficiary.PaymentProcessor get() {
    return provideAdapter(module, repositoryProvider.get());
  }

  public static ProvideAdapterFactory create(BillsModule module,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    return new ProvideAdapterFactory(module, repositoryProvider);
  }

  /**
   * Callable without a factory instance. A null from the module method becomes a
   * NullPointerException with the given message.
   */
  public static PayBeneficiary.PaymentProcessor provideAdapter(BillsModule module,
      ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(module.provideAdapter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
