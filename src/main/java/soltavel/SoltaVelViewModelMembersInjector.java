/*
 * Dagger members injector for SoltaVelViewModel that fills its navigator, customer, use case and
 * account registry fields. injectMembers calls each of the four providers once per injection and
 * assigns the results. The static inject methods set a single field from a value the caller passes
 * in. SoltaVelViewModel.onEnter starts this injection through the shared component, so these
 * fields are filled only after onEnter has run.
 */
package soltavel;

import com.morkim.tectonic.usecase.UseCase;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class SoltaVelViewModelMembersInjector implements MembersInjector<SoltaVelViewModel> {
  public final Provider<SessionManager> serviceProvider;

  public final Provider<Customer> customerProvider;

  public final Provider<UseCase<StatusCode>> useCaseProvider;

  public final Provider<AccountRegistry> fetchUseCaseProvider;

  public SoltaVelViewModelMembersInjector(
      Provider<SessionManager> serviceProvider,
      Provider<Customer> customerProvider,
      Provider<UseCase<StatusCode>> useCaseProvider,
      Provider<AccountRegistry> fetchUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.customerProvider = customerProvider;
    this.useCaseProvider = useCaseProvider;
    this.fetchUseCaseProvider = fetchUseCaseProvider;
  }

  public static MembersInjector<SoltaVelViewModel> create(
      Provider<SessionManager> serviceProvider,
      Provider<Customer> customerProvider,
      Provider<UseCase<StatusCode>> useCaseProvider,
      Provider<AccountRegistry> fetchUseCaseProvider) {
    return new SoltaVelViewModelMembersInjector(
        serviceProvider, customerProvider, useCaseProvider, fetchUseCaseProvider);
  }

  @Override
  public void injectMembers(SoltaVelViewModel instance) {
    // The navigator field gets the SessionManager; the base class's handleTitleIntent and
    // onIntentReceived dispatch through it.
    instance.navigator = serviceProvider.get();
    instance.customer = customerProvider.get();
    instance.useCase = useCaseProvider.get();
    instance.fetchUseCase = fetchUseCaseProvider.get();
  }

  /**
   * Sets only the customer, for example from a test, without going through a provider.
   */
  public static void injectCustomer(SoltaVelViewModel instance, Customer customer) {
    instance.customer = customer;
  }

  public static void injectUseCase(SoltaVelViewModel instance, UseCase<StatusCode> useCase) {
    instance.useCase = useCase;
  }

  public static void injectFetchUseCase(SoltaVelViewModel instance,
      AccountRegistry fetchUseCase) {
    instance.fetchUseCase = fetchUseCase;
  }
}
