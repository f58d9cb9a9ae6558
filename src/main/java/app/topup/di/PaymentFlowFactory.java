/*
 * Dagger factory for the top-up TransferAccountLoader: get() draws an AccountRegistry, a Context
 * and an AppConfig from its providers and hands them to TopUpModule.providePaymentFlow, whose
 * loader lists no own accounts for any beneficiary. A null result raises a NullPointerException.
 */
package app.topup.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import config.AppConfig;
import app.banking.AccountRegistry;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class PaymentFlowFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final TopUpModule module;

  /**
   * Supplies the AccountRegistry passed as the first argument of providePaymentFlow.
   */
  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public PaymentFlowFactory(TopUpModule module, Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // Arguments are fetched in registry, context, config order; the component wraps this factory
    // in DoubleCheck, so the loader is built once and shared across injections.
    return Preconditions.checkNotNull(module.providePaymentFlow(configProvider.get(), contextProvider.get(), appConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentFlowFactory create(TopUpModule module,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider) {
    return new PaymentFlowFactory(module, configProvider, contextProvider, appConfigProvider);
  }

  /**
   * Direct form with all three arguments given.
   */
  public static TransferUseCase.TransferAccountLoader proxyProvidePaymentFlow(TopUpModule instance,
      AccountRegistry config, Context context, AppConfig appConfig) {
    return Preconditions.checkNotNull(instance.providePaymentFlow(config, context, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
