/*
 * Builds the accounts presenter from four inputs, each pulled from its own provider: the
 * AccountRegistry, an Android Context, the AppConfig and the item adapter. get fetches all four
 * and hands them in that order to AccountsModule.provideAccountsLoader, which constructs an
 * AccountsPresenter. A null result raises NullPointerException. The component wraps this factory
 * in DoubleCheck, so the presenter is built once.
 */
package app.accounts3;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LoadAccounts;

public final class ProvidePresenterFactory implements Factory<LoadAccounts.AccountsLoader> {
  public final AccountsModule module;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public ProvidePresenterFactory(
      AccountsModule module,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    this.module = module;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.itemAdapterProvider = itemAdapterProvider;
  }

  public static ProvidePresenterFactory create(
      AccountsModule module,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    return new ProvidePresenterFactory(
        module, accountRegistryProvider, contextProvider, appConfigProvider, itemAdapterProvider);
  }

  public static LoadAccounts.AccountsLoader provideAccountsLoader(
      AccountsModule instance,
      AccountRegistry session,
      Context context,
      AppConfig profile,
      ItemAdapter<StatusCode> itemAdapter) {
    return Preconditions.checkNotNull(
        instance.provideAccountsLoader(session, context, profile, itemAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call fetches fresh inputs and builds a new presenter. The registry, context and config
   * providers query the parent component each time, while the item adapter provider returns the
   * shared listener.
   */
  @Override
  public LoadAccounts.AccountsLoader get() {
    return provideAccountsLoader(
        module,
        accountRegistryProvider.get(),
        contextProvider.get(),
        appConfigProvider.get(),
        itemAdapterProvider.get());
  }
}
