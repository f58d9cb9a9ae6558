/*
 * Adapts AppModule.provideUseCase to a Factory that builds an accounts loader from four inputs:
 * the account registry, the Android Context, the app config and the item adapter. AppComponentImpl
 * creates it through create() and wraps it in DoubleCheck, so its get() runs once per component.
 * The static provideUseCase serves callers that already hold all four values.
 */
package app.di16;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import lib.ibm.uc.LoadAccounts;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProvideUseCaseFactory implements Factory<LoadAccounts.AccountsLoader> {
  public final AppModule module;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> aiServiceProvider;

  public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ProvideUseCaseFactory(AppModule module, Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider, Provider<AppConfig> aiServiceProvider,
      Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.aiServiceProvider = aiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadAccounts.AccountsLoader get() {
    // All four providers are queried on every call, in argument order. Without a cache around this
    // factory, each call yields a new AccountsLoader, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUseCase(configProvider.get(), contextProvider.get(), aiServiceProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideUseCaseFactory create(AppModule module,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider,
      Provider<AppConfig> aiServiceProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
    // Equivalent to the constructor; no argument is checked for null, so a null provider only
    // fails when get() calls it.
    return new ProvideUseCaseFactory(module, configProvider, contextProvider, aiServiceProvider, repositoryProvider);
  }

  /**
   * Proxies {@link AppModule#provideUseCase(AccountRegistry, Context, AppConfig,
   * app.mvp.ItemAdapter)}.
   */
  public static LoadAccounts.AccountsLoader provideUseCase(AppModule instance, AccountRegistry config,
      Context context, AppConfig ai, ItemAdapter<StatusCode> repository) {
    return Preconditions.checkNotNull(instance.provideUseCase(config, context, ai, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
