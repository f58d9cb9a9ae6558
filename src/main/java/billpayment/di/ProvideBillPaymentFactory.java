/*
 * Adapts BillPaymentModule.provideBillPayment to a Dagger Factory. get pulls a context and the
 * status adapter from their providers and asks the module for a new gateway; the static proxy does
 * the same with values the caller already holds. Both reject a null result.
 */
package billpayment.di;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBillPaymentFactory implements Factory<PayBillUseCase.BillPaymentGateway> {
  public final BillPaymentModule module;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ProvideBillPaymentFactory(
      BillPaymentModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads both providers and calls the module on every call, so each unwrapped get builds a new
   * gateway. The component wraps this factory in DoubleCheck, which limits that to once per
   * component.
   */
  @Override
  public PayBillUseCase.BillPaymentGateway get() {
    return Preconditions.checkNotNull(
        module.provideBillPayment(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBillPaymentFactory create(
      BillPaymentModule module,
      Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    // Stores the providers without calling them, so creation never triggers any object
    // construction.
    return new ProvideBillPaymentFactory(module, contextProvider, repositoryProvider);
  }

  /** Proxies {@link BillPaymentModule#provideBillPayment(Context, ItemAdapter)}. */
  public static PayBillUseCase.BillPaymentGateway provideBillPayment(
      BillPaymentModule instance, Context context, ItemAdapter<StatusCode> repository) {
    // A null from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideBillPayment(context, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
