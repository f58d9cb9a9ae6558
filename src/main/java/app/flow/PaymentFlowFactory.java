/*
 * Dagger Factory that creates PaymentFlow through its @Inject constructor from a Navigator and an
 * InputValidator, with no module involved.
 */
package app.flow;

import com.bridenix.ui.InputValidator;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlowFactory implements Factory<PaymentFlow> {
  public final Provider<Navigator> flowProvider;

  public final Provider<InputValidator> viewProvider;

  public PaymentFlowFactory(Provider<Navigator> flowProvider,
      Provider<InputValidator> viewProvider) {
    this.flowProvider = flowProvider;
    this.viewProvider = viewProvider;
  }

  public static PaymentFlowFactory create(Provider<Navigator> flowProvider,
       Provider<InputValidator> viewProvider) {
    return new PaymentFlowFactory(flowProvider, viewProvider);
  }

  public static PaymentFlow provide(Navigator flow, InputValidator view) {
    return new PaymentFlow(flow, view);
  }

  @Override
  public PaymentFlow get() {
    // Returns a new PaymentFlow on every call, with freshly fetched dependencies; it does no
    // caching or null check of its own.
    return new PaymentFlow(flowProvider.get(), viewProvider.get());
  }
}
