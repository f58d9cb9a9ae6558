/*
 * Dagger members injector for ChangePasswordViewModel. Each injectMembers call takes a
 * SessionManager from the provider and writes it into the navigator field, which handleTitleIntent
 * later uses to bind the view model.
 */
package app.password;

import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordViewModel_MembersInjector implements MembersInjector<ChangePasswordViewModel> {
  public final Provider<SessionManager> analyticsProvider;

  public ChangePasswordViewModel_MembersInjector(Provider<SessionManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChangePasswordViewModel> create(
      Provider<SessionManager> analyticsProvider) {
    return new ChangePasswordViewModel_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChangePasswordViewModel instance) {
    instance.navigator = analyticsProvider.get();
  }
}
