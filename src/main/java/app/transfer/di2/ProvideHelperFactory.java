/*
 * Adapts TransferModule.provideHelper into a Dagger factory for the transfer account loader. Each
 * get pulls the account registry, context and app config from their providers, passes them to the
 * module in that order, and throws NullPointerException on a null result. The factory keeps no
 * instance of its own; the component caches through DoubleCheck.
 */
package app.transfer.di2;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideHelperFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TransferModule module;

  public final Provider<AccountRegistry> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public ProvideHelperFactory(TransferModule module,
      Provider<AccountRegistry> sessionProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // The three providers are read in the order of the provideHelper parameters, and each one is
    // asked again on every call to get.
    return proxyProvideHelper(module, sessionProvider.get(), contextProvider.get(), appConfigProvider.get());
  }

  public static ProvideHelperFactory create(TransferModule module,
      Provider<AccountRegistry> sessionProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ProvideHelperFactory(module, sessionProvider, contextProvider, appConfigProvider);
  }

  public static TransferUseCase.TransferAccountLoader proxyProvideHelper(
      TransferModule instance, AccountRegistry session, Context context, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideHelper(session, context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
