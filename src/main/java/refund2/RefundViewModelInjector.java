/*
 * Fills a refund view model's injected fields: injectMembers assigns the navigator from the
 * session manager provider, then passes the registry from its provider to the static setter, while
 * create only wraps the two providers.
 */
package refund2;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import session.SessionManager;

import javax.inject.Provider;

public final class RefundViewModelInjector implements MembersInjector<RefundViewModel> {
  public final Provider<SessionManager> managerProvider;

  public final Provider<AccountRegistry> transactionRepositoryProvider;

  public RefundViewModelInjector(
      Provider<SessionManager> managerProvider,
      Provider<AccountRegistry> transactionRepositoryProvider) {
    this.managerProvider = managerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  public static MembersInjector<RefundViewModel> create(
      Provider<SessionManager> managerProvider,
      Provider<AccountRegistry> transactionRepositoryProvider) {
    return new RefundViewModelInjector(managerProvider, transactionRepositoryProvider);
  }

  @Override
  public void injectMembers(RefundViewModel instance) {
    // Each injection takes a value from the provider, so whether instances are shared depends on
    // the provider's scope.
    instance.navigator = managerProvider.get();
    injectTransactionRepository(instance, transactionRepositoryProvider.get());
  }

  public static void injectTransactionRepository(RefundViewModel instance,
      AccountRegistry transactionRepository) {
    instance.transactionRepository = transactionRepository;
  }
}
