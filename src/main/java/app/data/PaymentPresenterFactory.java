/*
 * Dagger factory that builds a new PaymentPresenter on each get call, taking one value from each
 * of the three providers in constructor order. create is a static shortcut for the constructor.
 */
package app.data;

import app.banking.StatusCode;
import navigation.Navigator;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {
  public final Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> usecaseProvider;
  public final Provider<Navigator> factoryProvider;
  public final Provider<InputValidator> validatorProvider;

  public PaymentPresenterFactory(Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> usecaseProvider, Provider<Navigator> factoryProvider, Provider<InputValidator> validatorProvider) {
    this.usecaseProvider = usecaseProvider;
    this.factoryProvider = factoryProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public PaymentPresenter get() {
    // The providers are queried on every get, so each presenter receives whatever they hand out at
    // that moment.
    return new PaymentPresenter(usecaseProvider.get(), factoryProvider.get(), validatorProvider.get());
  }

  public static PaymentPresenterFactory create(Provider<com.morkim.tectonic.usecase.UseCaseRunner<StatusCode>> usecaseProvider, Provider<Navigator> factoryProvider, Provider<InputValidator> validatorProvider) {
    return new PaymentPresenterFactory(usecaseProvider, factoryProvider, validatorProvider);
  }
}
