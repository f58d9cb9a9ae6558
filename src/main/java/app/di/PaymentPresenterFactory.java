/*
 * Builds a new PaymentPresenter on each get, resolving the context and navigator from their
 * providers at call time. newInstance is the static path for callers that already hold both
 * values. DaggerAppComponent feeds this factory to ProvideRepositoryFactory as its
 * PaymentPresenter provider.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import navigation.Navigator;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
	
  public final Provider<Context> contextProvider;

  public final Provider<Navigator> routerProvider;

  public PaymentPresenterFactory(Provider<Context> contextProvider, Provider<Navigator> routerProvider) {
  	
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PaymentPresenter get() {
  	
    // Context is resolved before the router, and nothing is cached between calls.
    return newInstance(contextProvider.get(), routerProvider.get());
  }

  public static PaymentPresenterFactory create(Provider<Context> contextProvider, Provider<Navigator> routerProvider) {
  	
    return new PaymentPresenterFactory(contextProvider, routerProvider);
  }

  public static PaymentPresenter newInstance(Context context, Navigator router) {
  	
    return new PaymentPresenter(context, router);
  }
}
