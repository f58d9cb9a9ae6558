/*
 * Produces the transfer account loader on demand. get pulls the account registry, context and
 * AppConfig from their providers and hands them to AppModule.provideFlow, rejecting a null result
 * with NullPointerException. No caching happens here; AppComponentImpl wraps this factory in
 * DoubleCheck for that, and create is a static equivalent of the constructor.
 */
package app.injection;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class FlowProviderFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final AppModule module;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> sessionProvider;

  public FlowProviderFactory(
      AppModule module,
      Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> sessionProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    return provideFlow(module, configProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static FlowProviderFactory create(
      AppModule module,
      Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> sessionProvider) {
    return new FlowProviderFactory(module, configProvider, contextProvider, sessionProvider);
  }

  /**
   * Static so callers holding the values can skip the providers; arguments pass straight through
   * in the module method's order.
   */
  public static TransferUseCase.TransferAccountLoader provideFlow(
      AppModule module,
      AccountRegistry accountRegistry,
      Context context,
      AppConfig session) {
    return Preconditions.checkNotNull(
        module.provideFlow(accountRegistry, context, session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
