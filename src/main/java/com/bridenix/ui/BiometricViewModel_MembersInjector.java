/*
 * Dagger members injector that sets BiometricViewModel.navigator from a SessionManager provider,
 * calling get() again on each injection.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class BiometricViewModel_MembersInjector implements MembersInjector<BiometricViewModel> {
  public final Provider<SessionManager> provider;

  public BiometricViewModel_MembersInjector(Provider<SessionManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BiometricViewModel> create(Provider<SessionManager> provider) {
    return new BiometricViewModel_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BiometricViewModel instance) {
    instance.navigator = provider.get();
  }
}
