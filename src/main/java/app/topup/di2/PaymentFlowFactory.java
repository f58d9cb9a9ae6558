/*
 * Supplies the TransferAccountLoader by handing an AccountRegistry, a Context and an AppConfig to
 * TopUpModule.provideFlow. get resolves the three providers in that order on every call, while
 * proxyProvideFlow takes them already resolved. Both reject a null module result with
 * NullPointerException. None of the loader's inputs depend on the view model or the navigator.
 */
package app.topup.di2;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase.TransferAccountLoader;

public final class PaymentFlowFactory implements Factory<TransferAccountLoader> {
  public final TopUpModule module;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> sessionProvider;

  public PaymentFlowFactory(
      TopUpModule module,
      Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> sessionProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TransferAccountLoader get() {
    // Argument order must match provideFlow's parameters, registry then context then config; the
    // provider names differ from their types, so match by type when editing.
    return Preconditions.checkNotNull(module.provideFlow(
        configProvider.get(), contextProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentFlowFactory create(
      TopUpModule module,
      Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> sessionProvider) {
    return new PaymentFlowFactory(module, configProvider, contextProvider, sessionProvider);
  }

  public static TransferAccountLoader proxyProvideFlow(
      TopUpModule instance,
      AccountRegistry store,
      Context ctx,
      AppConfig cfg) {
    return Preconditions.checkNotNull(instance.provideFlow(store, ctx, cfg), "Cannot return null from a non-@Nullable @Provides method");
  }
}
