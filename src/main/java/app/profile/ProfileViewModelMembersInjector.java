/*
 * Dagger members injector for ProfileViewModel. injectMembers requests one value from each
 * provider and assigns them: a SessionManager as the navigator, then the StatusCode use case
 * runner, then the Customer. The static injectUseCase and injectUser helpers set a single field
 * each and can be called on their own, while create is a shorthand for the constructor.
 */
package app.profile;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class ProfileViewModelMembersInjector implements MembersInjector<ProfileViewModel> {
  public final Provider<SessionManager> sessionProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<Customer> userProvider;

  public ProfileViewModelMembersInjector(Provider<SessionManager> sessionProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<Customer> userProvider) {
    this.sessionProvider = sessionProvider;
    this.useCaseProvider = useCaseProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ProfileViewModel> create(Provider<SessionManager> sessionProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider, Provider<Customer> userProvider) {
    return new ProfileViewModelMembersInjector(sessionProvider, useCaseProvider, userProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    instance.navigator = sessionProvider.get();
    // Each provider is queried once per injection, so scoping of the runner and customer is
    // decided by the providers, not here.
    injectUseCase(instance, useCaseProvider.get());
    injectUser(instance, userProvider.get());
  }

  public static void injectUseCase(ProfileViewModel instance, UseCaseRunner<StatusCode> actionUseCase) {
    instance.actionUseCase = actionUseCase;
  }

  public static void injectUser(ProfileViewModel instance, Customer user) {
    instance.user = user;
  }
}
