/*
 * Fills the two @Inject fields of an AccountListUseCase, source and view, from the providers this
 * MembersInjector holds. The static inject methods each set one field from a value the caller
 * already has.
 */
package app.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListInjector implements MembersInjector<AccountListUseCase> {
  public final Provider<AccountListUseCase.AccountsSource> sourceProvider;

  public final Provider<AccountListUseCase.AccountsView> viewProvider;

  public AccountListInjector(
      Provider<AccountListUseCase.AccountsSource> sourceProvider,
      Provider<AccountListUseCase.AccountsView> viewProvider) {
    this.sourceProvider = sourceProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AccountListUseCase> create(
      Provider<AccountListUseCase.AccountsSource> sourceProvider,
      Provider<AccountListUseCase.AccountsView> viewProvider) {
    return new AccountListInjector(sourceProvider, viewProvider);
  }

  /**
   * Calls each provider once per injection, so a provider that builds new objects gives each use
   * case instance its own source and view.
   */
  @Override
  public void injectMembers(AccountListUseCase instance) {
    instance.source = sourceProvider.get();
    instance.view = viewProvider.get();
  }

  public static void injectSource(
      AccountListUseCase instance, AccountListUseCase.AccountsSource source) {
    instance.source = source;
  }

  public static void injectView(
      AccountListUseCase instance, AccountListUseCase.AccountsView view) {
    instance.view = view;
  }
}
