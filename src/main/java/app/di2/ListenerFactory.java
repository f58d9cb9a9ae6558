/*
 * Dagger factory for CreatePaymentPlan.PaymentPlanPresenter. get fetches the PaymentPlanUseCase
 * and passes it to PaymentPlanModule.provideListener, which returns it unchanged, so the presenter
 * injected into CreatePaymentPlan is the use case.
 */
package app.di2;

import app.payment3.PaymentPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.CreatePaymentPlan;

public final class ListenerFactory implements Factory<CreatePaymentPlan.PaymentPlanPresenter> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanUseCase> providerProvider;

  public ListenerFactory(PaymentPlanModule module, Provider<PaymentPlanUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreatePaymentPlan.PaymentPlanPresenter get() {
    // A null from the module becomes a NullPointerException with the message. The static proxy
    // does the same for a handler the caller supplies.
    return Preconditions.checkNotNull(module.provideListener(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListenerFactory create(PaymentPlanModule module,
      Provider<PaymentPlanUseCase> providerProvider) {
    return new ListenerFactory(module, providerProvider);
  }

  public static CreatePaymentPlan.PaymentPlanPresenter proxyProvideListener(PaymentPlanModule instance,
      PaymentPlanUseCase handler) {
    return Preconditions.checkNotNull(instance.provideListener(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
