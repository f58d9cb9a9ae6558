/*
 * A Dagger MembersInjector that sets only UsernameViewModel's inherited navigator field, taking a
 * SessionManager from its provider each time it injects; other fields are not touched.
 */
package app.username;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsernameViewModel_MembersInjector
    implements MembersInjector<UsernameViewModel> {
  public final Provider<SessionManager> dependencyProvider;

  public UsernameViewModel_MembersInjector(Provider<SessionManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<UsernameViewModel> create(
      Provider<SessionManager> dependencyProvider) {
    return new UsernameViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(UsernameViewModel instance) {
    instance.navigator = dependencyProvider.get();
  }
}
