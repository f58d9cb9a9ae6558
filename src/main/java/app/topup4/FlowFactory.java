/*
 * Dagger factory that builds the transfer account loader for the top-up flow. On each call, get
 * pulls an AccountRegistry, a Context and an AppConfig from their providers and hands them, with
 * the module, to the static provideFlow. That method calls TopUpModule.provideFlow and rejects a
 * null result.
 */
package app.topup4;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferAccountLoader;

public final class FlowFactory implements Factory<TransferAccountLoader> {
  public final TopUpModule module;

  public final Provider<AccountRegistry> registryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> sessionProvider;

  public FlowFactory(TopUpModule module, Provider<AccountRegistry> registryProvider, Provider<Context> contextProvider, Provider<AppConfig> sessionProvider) {
    this.module = module;
    this.registryProvider = registryProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static FlowFactory create(TopUpModule module, Provider<AccountRegistry> registryProvider, Provider<Context> contextProvider, Provider<AppConfig> sessionProvider) {
    return new FlowFactory(module, registryProvider, contextProvider, sessionProvider);
  }

  /**
   * Throws NullPointerException if the module returns null. Callers that already hold the three
   * inputs can use this method without building a factory.
   */
  public static TransferAccountLoader provideFlow(TopUpModule instance, AccountRegistry model, Context context, AppConfig config) {
    return Preconditions.checkNotNull(instance.provideFlow(model, context, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferAccountLoader get() {
    // Creates a new loader on every call; the component keeps a single instance by wrapping this
    // factory in DoubleCheck.
    return provideFlow(module, registryProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
