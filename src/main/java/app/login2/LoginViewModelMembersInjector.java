/*
 * Dagger members injector for LoginViewModel: on each injectMembers call it sets the navigator
 * field to a SessionManager freshly requested from its provider. create is a static shorthand for
 * the constructor.
 */
package app.login2;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class LoginViewModelMembersInjector implements MembersInjector<LoginViewModel> {
  public final Provider<SessionManager> sessionProvider;

  public LoginViewModelMembersInjector(Provider<SessionManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoginViewModel> create(Provider<SessionManager> sessionProvider) {
    return new LoginViewModelMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    instance.navigator = sessionProvider.get();
  }
}
