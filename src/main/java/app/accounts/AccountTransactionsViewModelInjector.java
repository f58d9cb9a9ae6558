/*
 * Dagger members injector for AccountTransactionsViewModel. It keeps three providers and, on each
 * injectMembers call, writes one value from each into fields of the given instance. create is a
 * static factory that builds the same injector the constructor does. The target fields are
 * assigned directly, so they must stay visible to this class and must not be final.
 */
package app.accounts;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;

import session.SessionManager;

import javax.inject.Provider;

import app.tracking.EventTracker;

public final class AccountTransactionsViewModelInjector implements MembersInjector<AccountTransactionsViewModel> {
  public final Provider<SessionManager> routerProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<EventTracker> trackerProvider;

  public AccountTransactionsViewModelInjector(
      Provider<SessionManager> routerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<EventTracker> trackerProvider) {
    // Providers are only stored here. No value is fetched until injectMembers runs.
    this.routerProvider = routerProvider;
    this.useCaseProvider = useCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AccountTransactionsViewModel> create(
      Provider<SessionManager> routerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<EventTracker> trackerProvider) {
    return new AccountTransactionsViewModelInjector(routerProvider, useCaseProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AccountTransactionsViewModel instance) {
    // Each call does a fresh get() on every provider. The SessionManager goes into navigator, the
    // triggers into router and the tracker into useCase.
    instance.navigator = routerProvider.get();
    instance.router = useCaseProvider.get();
    instance.useCase = trackerProvider.get();
  }
}
