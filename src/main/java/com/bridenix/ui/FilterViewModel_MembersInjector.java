/*
 * Dagger members injector that sets FilterViewModel.navigator from a SessionManager provider,
 * asking the provider again on each injection.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class FilterViewModel_MembersInjector implements MembersInjector<FilterViewModel> {
  public final Provider<SessionManager> repositoryProvider;

  public FilterViewModel_MembersInjector(Provider<SessionManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FilterViewModel> create(
      Provider<SessionManager> repositoryProvider) {
    return new FilterViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FilterViewModel instance) {
    instance.navigator = repositoryProvider.get();
  }
}
