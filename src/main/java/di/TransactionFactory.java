/*
 * Builds the transfer account loader by resolving the account registry, context and app
 * configuration from their providers and passing them to TopUpModule.provideTransaction. In the
 * component the registry and configuration providers forward to the parent component, and this
 * factory is wrapped in DoubleCheck, so those parent lookups happen only on the first get.
 */
package di;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class TransactionFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TopUpModule module;

  public final Provider<AccountRegistry> accountRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public TransactionFactory(TopUpModule module,
      Provider<AccountRegistry> accountRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // Providers are resolved in argument order; if the parent returns a null registry, its
    // provider throws before the context or configuration is requested.
    return proxyProvideTransaction(module, accountRepositoryProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  public static TransactionFactory create(TopUpModule module,
      Provider<AccountRegistry> accountRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new TransactionFactory(module, accountRepositoryProvider, contextProvider, appConfigProvider);
  }

  public static TransferUseCase.TransferAccountLoader proxyProvideTransaction(TopUpModule instance,
      AccountRegistry accountRepository, Context context, AppConfig appConfig) {
    // A null loader from the module fails with NullPointerException.
    return Preconditions.checkNotNull(instance.provideTransaction(accountRepository, context, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
