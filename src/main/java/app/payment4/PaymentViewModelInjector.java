/*
 * Dagger members injector that fills a PaymentViewModel's navigator from the session-manager
 * provider and its useCase from the runner provider. create only wraps the two providers, and
 * every injectMembers call asks both providers again, so whether instances are shared depends on
 * how those providers are scoped.
 */
package app.payment4;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

public final class PaymentViewModelInjector implements MembersInjector<PaymentViewModel> {
  public final Provider<SessionManager> eventBusProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public PaymentViewModelInjector(Provider<SessionManager> eventBusProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PaymentViewModel> create(Provider<SessionManager> eventBusProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new PaymentViewModelInjector(eventBusProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(PaymentViewModel instance) {
    instance.navigator = eventBusProvider.get();
    instance.useCase = useCaseProvider.get();
  }

  /**
   * Sets only useCase and leaves navigator as it was.
   */
  public static void injectUseCase(PaymentViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
