/*
 * Dagger members injector for TransactionDetailsViewModel: injectMembers sets the model's
 * navigator to a SessionManager from one provider and its accountRepository to an AccountRegistry
 * from the other. create builds the injector from the two providers.
 */
package app.transactions;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.AccountRegistry;

import javax.inject.Provider;

public final class TransactionDetailsViewModelMembersInjector implements MembersInjector<TransactionDetailsViewModel> {
  public final Provider<SessionManager> trackerProvider;

  public final Provider<AccountRegistry> repositoryProvider;

  public TransactionDetailsViewModelMembersInjector(
      Provider<SessionManager> trackerProvider, Provider<AccountRegistry> repositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TransactionDetailsViewModel> create(
      Provider<SessionManager> trackerProvider, Provider<AccountRegistry> repositoryProvider) {
    return new TransactionDetailsViewModelMembersInjector(trackerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TransactionDetailsViewModel instance) {
    // Values are fetched from the providers at each injection; trackerProvider supplies the
    // navigator.
    instance.navigator = trackerProvider.get();
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static, so accountRepository can be set without an injector instance.
   */
  public static void injectRepository(
      TransactionDetailsViewModel instance, AccountRegistry repository) {
    instance.accountRepository = repository;
  }
}
