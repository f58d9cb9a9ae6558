/*
 * Builds a RefundServiceImpl directly through its @Inject constructor, taking the account
 * registry, app config and progress adapter from three providers. Unlike UseCaseFactory, it
 * bypasses RefundModule and caches nothing, so each get() reads every provider again and returns a
 * new service. newInstance builds one from values the caller already holds.
 */
package app.refund.di;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundServiceImplFactory implements Factory<RefundServiceImpl> {
  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<ItemAdapter<StatusCode>> holderProvider;

  public RefundServiceImplFactory(Provider<AccountRegistry> accountRegistryProvider, Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> holderProvider) {
    this.accountRegistryProvider = accountRegistryProvider;
    this.appConfigProvider = appConfigProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public RefundServiceImpl get() {
    // Providers are read in constructor order: registry, then config, then adapter.
    return newInstance(accountRegistryProvider.get(), appConfigProvider.get(), holderProvider.get());
  }

  public static RefundServiceImplFactory create(Provider<AccountRegistry> accountRegistryProvider,
      Provider<AppConfig> appConfigProvider, Provider<ItemAdapter<StatusCode>> holderProvider) {
    return new RefundServiceImplFactory(accountRegistryProvider, appConfigProvider, holderProvider);
  }

  public static RefundServiceImpl newInstance(AccountRegistry store, AppConfig ai,
      ItemAdapter<StatusCode> tracker) {
    return new RefundServiceImpl(store, ai, tracker);
  }
}
