/*
 * Supplies the transfer account loader from TopUpModule. get() pulls an AccountRegistry, a Context
 * and an AppConfig from the three stored providers, in that order, and hands them to the static
 * provideAdapter. That method calls the module and rejects a null result. create() only stores the
 * providers, so nothing is fetched until get() runs.
 */
package app.payment.di;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class AdapterFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TopUpModule module;

  /**
   * This provider yields the AccountRegistry, and processorProvider below yields the AppConfig,
   * whatever their names suggest.
   */
  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> processorProvider;

  public AdapterFactory(TopUpModule module, Provider<AccountRegistry> configProvider, Provider<Context> contextProvider, Provider<AppConfig> processorProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    return provideAdapter(module, configProvider.get(), contextProvider.get(), processorProvider.get());
  }

  public static AdapterFactory create(TopUpModule module,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider,
      Provider<AppConfig> processorProvider) {
    return new AdapterFactory(module, configProvider, contextProvider, processorProvider);
  }

  public static TransferUseCase.TransferAccountLoader provideAdapter(TopUpModule instance,
      AccountRegistry registry, Context context, AppConfig config) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive a null loader.
    return Preconditions.checkNotNull(instance.provideAdapter(registry, context, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
