/*
 * Dagger factory for ItemAdapter<StatusCode>. get takes the PaymentPlanUseCase from its provider
 * and returns it through PaymentPlanModule.provideSession, so the session is the use case itself.
 */
package app.di2;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.payment3.PaymentPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ItemAdapter<StatusCode>> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanUseCase> providerProvider;

  public SessionFactory(PaymentPlanModule module, Provider<PaymentPlanUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // In the component this feeds BiometricAuthFactory, so the payment plan service is created
    // with the handler as its session.
    return Preconditions.checkNotNull(module.provideSession(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionFactory create(PaymentPlanModule module,
      Provider<PaymentPlanUseCase> providerProvider) {
    return new SessionFactory(module, providerProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideSession(PaymentPlanModule instance,
      PaymentPlanUseCase handler) {
    return Preconditions.checkNotNull(instance.provideSession(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
