/*
 * Produces the accounts view by passing a listener from the given provider to
 * AccountsModule.provideAccountsView, and rejects a null result with NullPointerException. The
 * static method serves the component directly, and get combines it with the stored provider.
 */
package app.accounts3;

import com.bridenix.model.TermProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;

import lib.ibm.uc.LoadAccounts;

@SuppressWarnings("rawtypes")
public final class ProvideCallbackFactory implements Factory<LoadAccounts.AccountsView> {
  public final AccountsModule module;

  public final Provider<AccountsListener<TermProduct>> accountsListenerProvider;

  public ProvideCallbackFactory(
      AccountsModule module, Provider<AccountsListener<TermProduct>> accountsListenerProvider) {
    this.module = module;
    this.accountsListenerProvider = accountsListenerProvider;
  }

  /**
   * Same as the constructor; it lets callers build the factory without using new.
   */
  public static ProvideCallbackFactory create(
      AccountsModule module, Provider<AccountsListener<TermProduct>> accountsListenerProvider) {
    return new ProvideCallbackFactory(module, accountsListenerProvider);
  }

  public static LoadAccounts.AccountsView provideAccountsView(
      AccountsModule instance, AccountsListener<TermProduct> accountsListener) {
    return Preconditions.checkNotNull(
        instance.provideAccountsView(accountsListener), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fetches a listener on every call, so whether the view is shared depends on whether the
   * supplied provider caches.
   */
  @Override
  public LoadAccounts.AccountsView get() {
    return provideAccountsView(module, accountsListenerProvider.get());
  }
}
