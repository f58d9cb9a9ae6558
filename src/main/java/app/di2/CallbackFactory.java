/*
 * Dagger factory for PaymentCallbacks.PaymentPlanPresenter. get takes a PaymentPlanUseCase from
 * its provider and passes it to PaymentPlanModule.provideCallback, which returns that same object,
 * so the presenter is the handler itself.
 */
package app.di2;

import app.callbacks.PaymentCallbacks;
import app.payment3.PaymentPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallbackFactory implements Factory<PaymentCallbacks.PaymentPlanPresenter> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanUseCase> providerProvider;

  public CallbackFactory(PaymentPlanModule module, Provider<PaymentPlanUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PaymentCallbacks.PaymentPlanPresenter get() {
    // A null from the module raises NullPointerException with the message. The static proxy
    // applies the same check to a handler passed in directly.
    return Preconditions.checkNotNull(module.provideCallback(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CallbackFactory create(PaymentPlanModule module,
      Provider<PaymentPlanUseCase> providerProvider) {
    return new CallbackFactory(module, providerProvider);
  }

  public static PaymentCallbacks.PaymentPlanPresenter proxyProvideCallback(PaymentPlanModule instance,
      PaymentPlanUseCase handler) {
    return Preconditions.checkNotNull(instance.provideCallback(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
