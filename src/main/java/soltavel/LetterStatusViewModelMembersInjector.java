/*
 * Dagger members injector that sets LetterStatusViewModel's navigator field. Each injectMembers
 * call asks the SessionManager provider for a value, so the provider decides whether instances are
 * shared.
 */
package soltavel;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class LetterStatusViewModelMembersInjector implements MembersInjector<LetterStatusViewModel> {
  public final Provider<SessionManager> serviceProvider;

  public LetterStatusViewModelMembersInjector(Provider<SessionManager> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LetterStatusViewModel> create(Provider<SessionManager> serviceProvider) {
    return new LetterStatusViewModelMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LetterStatusViewModel instance) {
    instance.navigator = serviceProvider.get();
  }
}
