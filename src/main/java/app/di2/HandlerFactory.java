/*
 * Dagger factory that builds the PaymentPlanUseCase. It gets a Navigator from its provider and
 * passes it to PaymentPlanModule.provideHandler, which constructs a new use case around it.
 */
package app.di2;

import app.payment3.PaymentPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<PaymentPlanUseCase> {
  public final PaymentPlanModule module;

  public final Provider<Navigator> routerProvider;

  public HandlerFactory(PaymentPlanModule module, Provider<Navigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public PaymentPlanUseCase get() {
    // Every call builds a new use case. The component wraps this factory in DoubleCheck, so only
    // one is made per component.
    return Preconditions.checkNotNull(module.provideHandler(routerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HandlerFactory create(PaymentPlanModule module,
      Provider<Navigator> routerProvider) {
    return new HandlerFactory(module, routerProvider);
  }

  public static PaymentPlanUseCase proxyProvideHandler(PaymentPlanModule instance, Navigator router) {
    return Preconditions.checkNotNull(instance.provideHandler(router), "Cannot return null from a non-@Nullable @Provides method");
  }
}
