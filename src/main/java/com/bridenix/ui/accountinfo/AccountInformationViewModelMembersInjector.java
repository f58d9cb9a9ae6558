/*
 * Fills AccountInformationViewModel's injected fields: injectMembers takes a SessionManager for
 * the inherited navigator field and a TransferRepository for accountService, calling get once per
 * provider per injection. injectRepository sets only accountService; the navigator field has no
 * standalone setter here.
 */
package com.bridenix.ui.accountinfo;

import com.bridenix.ui.TransferRepository;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class AccountInformationViewModelMembersInjector
    implements MembersInjector<AccountInformationViewModel> {
  public final Provider<SessionManager> baseProvider;

  public final Provider<TransferRepository> repositoryProvider;

  public AccountInformationViewModelMembersInjector(Provider<SessionManager> baseProvider,
      Provider<TransferRepository> repositoryProvider) {
    this.baseProvider = baseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AccountInformationViewModel> create(
      Provider<SessionManager> baseProvider, Provider<TransferRepository> repositoryProvider) {
    return new AccountInformationViewModelMembersInjector(baseProvider, repositoryProvider);}

  @Override
  public void injectMembers(AccountInformationViewModel instance) {
    instance.navigator = baseProvider.get();
    instance.accountService = repositoryProvider.get();
  }

  public static void injectRepository(AccountInformationViewModel instance,
      TransferRepository repository) {
    instance.accountService = repository;
  }
}
