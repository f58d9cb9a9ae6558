/*
 * Builds the TransferAccountLoader by passing the account registry, context and app config to
 * TransferModule.provideTransferState, and throws NullPointerException if the module returns null.
 */
package app.transfer.di;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class TransferStateFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TransferModule module;

  /**
   * Supplies the AccountRegistry that provideTransferState receives as its session argument.
   */
  public final Provider<AccountRegistry> componentProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> configProvider;

  public TransferStateFactory(TransferModule module,
      Provider<AccountRegistry> componentProvider, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // Providers are read in the order registry, context, config on each call.
    // DaggerTransferComponent wraps this factory in DoubleCheck, so there it runs once per
    // component and the loader keeps the values read at that time.
    return provideNonNull(module, componentProvider.get(), contextProvider.get(), configProvider.get());
  }

  public static TransferStateFactory create(TransferModule module,
      Provider<AccountRegistry> componentProvider, Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    return new TransferStateFactory(module, componentProvider, contextProvider, configProvider);
  }

  public static TransferUseCase.TransferAccountLoader provideNonNull(TransferModule instance,
      AccountRegistry component, Context context, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideTransferState(component, context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
