/*
 * Dagger members injector that sets SoltaVelActivity's viewModelFactory field to a SessionManager.
 * injectMembers takes the value from the provider, and injectService sets it from an instance the
 * caller already holds.
 */
package soltavel;

import ae.selmelor.digitalksa.ui.soltavel.SoltaVelActivity;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class SoltaVelActivityMembersInjector implements MembersInjector<SoltaVelActivity> {
  public final Provider<SessionManager> serviceProvider;

  public SoltaVelActivityMembersInjector(Provider<SessionManager> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SoltaVelActivity> create(Provider<SessionManager> serviceProvider) {
    return new SoltaVelActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SoltaVelActivity instance) {
    // Calls the provider once for each injection.
    instance.viewModelFactory = serviceProvider.get();
  }

  public static void injectService(SoltaVelActivity instance, SessionManager viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
