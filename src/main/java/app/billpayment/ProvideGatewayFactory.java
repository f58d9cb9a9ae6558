/*
 * Dagger factory that builds a PayBillUseCase.BillPaymentView by passing a BillUseCase to
 * PaymentModule.provideViewState, fetching that dependency afresh on every get() and caching
 * nothing.
 */
package app.billpayment;

import app.mvp.PayBillUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideGatewayFactory implements Factory<PayBillUseCase.BillPaymentView> {
  public final PaymentModule module;

  public final Provider<BillUseCase> dependencyProvider;

  public ProvideGatewayFactory(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PayBillUseCase.BillPaymentView get() {
    return provideGateway(module, dependencyProvider.get());
  }

  public static ProvideGatewayFactory create(PaymentModule module,
      Provider<BillUseCase> dependencyProvider) {
    // create only stores its arguments, and nothing is fetched until get() runs.
    return new ProvideGatewayFactory(module, dependencyProvider);
  }

  public static PayBillUseCase.BillPaymentView provideGateway(PaymentModule instance, BillUseCase dependency) {
    // A null from provideViewState throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewState(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
