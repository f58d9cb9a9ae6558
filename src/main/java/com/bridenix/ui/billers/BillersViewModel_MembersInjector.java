/*
 * Dagger members injector that fills BillersViewModel's navigator field from a SessionManager
 * provider. create wraps the provider, and injectMembers calls get on it for each instance it
 * injects.
 */
package com.bridenix.ui.billers;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class BillersViewModel_MembersInjector implements MembersInjector<BillersViewModel> {
  public final Provider<SessionManager> dependencyProvider;

  public BillersViewModel_MembersInjector(Provider<SessionManager> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<BillersViewModel> create(
      Provider<SessionManager> dependencyProvider) {
    return new BillersViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(BillersViewModel instance) {
    instance.navigator = dependencyProvider.get();
  }
}
