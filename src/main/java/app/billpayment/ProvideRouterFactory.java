/*
 * Dagger factory that builds a PayBillUseCase.BillServiceValidator by passing a BillUseCase to
 * PaymentModule.provideBillPresenter, fetching that dependency afresh on every get() and caching
 * nothing.
 */
package app.billpayment;

import app.mvp.PayBillUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRouterFactory implements Factory<PayBillUseCase.BillServiceValidator> {
  public final PaymentModule module;

  public final Provider<BillUseCase> dependencyProvider;

  public ProvideRouterFactory(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PayBillUseCase.BillServiceValidator get() {
    return provideRouter(module, dependencyProvider.get());
  }

  public static ProvideRouterFactory create(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideRouterFactory(module, dependencyProvider);
  }

  public static PayBillUseCase.BillServiceValidator provideRouter(PaymentModule instance,
      BillUseCase dependency) {
    // A null from provideBillPresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBillPresenter(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
