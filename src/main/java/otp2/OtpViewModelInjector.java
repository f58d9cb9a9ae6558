/*
 * Dagger members injector that sets an OtpViewModel's navigator from the session-manager provider,
 * asking the provider again on each injectMembers call; create only wraps the provider.
 */
package otp2;

import dagger.MembersInjector;

import javax.inject.Provider;

import session.SessionManager;

public final class OtpViewModelInjector implements MembersInjector<OtpViewModel> {
  public final Provider<SessionManager> eventBusProvider;

  public OtpViewModelInjector(Provider<SessionManager> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OtpViewModel> create(Provider<SessionManager> eventBusProvider) {
    return new OtpViewModelInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(OtpViewModel instance) {
    instance.navigator = eventBusProvider.get();
  }
}
