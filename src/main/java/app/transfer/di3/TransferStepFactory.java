/*
 * Supplies the transfer account loader by passing an account registry, a Context and an AppConfig,
 * each read from its own provider, to TransferModule.provideStep. The module's result is
 * null-checked before return.
 */
package app.transfer.di3;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class TransferStepFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TransferModule module;

  /**
   * Holds the AccountRegistry source; TransferComponentImpl fills it with an adapter over
   * ActivityComponent.getAccountRegistry.
   */
  public final Provider<AccountRegistry> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> configProvider;

  public TransferStepFactory(TransferModule module,
      Provider<AccountRegistry> sessionProvider, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static TransferStepFactory create(TransferModule module,
      Provider<AccountRegistry> sessionProvider, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    return new TransferStepFactory(module, sessionProvider, contextProvider, configProvider);
  }

  /**
   * Static form for resolved arguments; a null result throws NullPointerException.
   */
  public static TransferUseCase.TransferAccountLoader proxyProvideStep(TransferModule instance,
      AccountRegistry accountRegistry, Context context, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideStep(accountRegistry, context, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // The providers are read in the order registry, context, config, each on every call. The cache
    // comes from the DoubleCheck wrapper in TransferComponentImpl.
    return Preconditions.checkNotNull(module.provideStep(sessionProvider.get(), contextProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
