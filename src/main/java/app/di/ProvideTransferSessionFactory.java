/*
 * Adapts ServiceModule.provideTransferSession into a provider of TransferAccountLoader. get
 * resolves the account registry, context and config, and the module builds a new
 * PayingAccountsUseCase from them on every call. The static proxy rejects a null result with a
 * NullPointerException carrying the message. In DaggerAppComponent this factory is wrapped by
 * DoubleCheck, so only the first get reaches the module and later ones reuse that loader.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import config.AppConfig;

import app.banking.AccountRegistry;

import lib.ibm.uc.TransferUseCase;

public final class ProvideTransferSessionFactory implements Factory<TransferUseCase.TransferAccountLoader>
 {
  public final ServiceModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> settingsProvider;

  public ProvideTransferSessionFactory(
      ServiceModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> settingsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // Providers are resolved in argument order: registry, then context, then config.
    return proxyProvideTransferSession(
        module, serviceProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static ProvideTransferSessionFactory create(
      ServiceModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> settingsProvider) {
    return new ProvideTransferSessionFactory(module, serviceProvider, contextProvider, settingsProvider);
  }

  public static TransferUseCase.TransferAccountLoader proxyProvideTransferSession(
      ServiceModule instance,
      AccountRegistry service,
      Context context,
      AppConfig settings) {
    return Preconditions.checkNotNull(
        instance.provideTransferSession(service, context, settings), "Cannot return null from a " + "non-@Nullable @Provides method");
  }
}
