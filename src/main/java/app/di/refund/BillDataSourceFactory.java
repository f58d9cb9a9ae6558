/*
 * Supplies the bill payment router for the refund flow. It pulls an account registry, a context
 * and an app config from their providers and hands them to RefundModule.provideBillDataSource.
 * get() asks each provider again on every call, so any caching comes from whatever wraps this
 * factory. RefundComponentImpl wraps it in DoubleCheck, so the module method runs once per
 * component.
 */
package app.di.refund;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.PayBillUseCase;

public final class BillDataSourceFactory implements Factory<PayBillUseCase.BillPaymentRouter> {
  public final RefundModule module;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public BillDataSourceFactory(RefundModule module,
                               Provider<AccountRegistry> accountRegistryProvider,
                               Provider<Context> contextProvider,
                               Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static BillDataSourceFactory create(RefundModule module,
                                             Provider<AccountRegistry> accountRegistryProvider,
                                             Provider<Context> contextProvider,
                                             Provider<AppConfig> appConfigProvider) {
    return new BillDataSourceFactory(module, accountRegistryProvider, contextProvider, appConfigProvider);
  }

  /**
   * Static route to the module method that needs no factory instance. A null result from the
   * module throws NullPointerException with the message below instead of reaching the injection
   * site.
   */
  public static PayBillUseCase.BillPaymentRouter proxyProvideBillDataSource(RefundModule instance,
                                                                            AccountRegistry bankService,
                                                                            Context context,
                                                                            AppConfig session) {
    return Preconditions.checkNotNull(instance.provideBillDataSource(bankService, context, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PayBillUseCase.BillPaymentRouter get() {
    // Providers are read in the order the module method declares its parameters: registry, then
    // context, then config.
    return proxyProvideBillDataSource(module, accountRegistryProvider.get(), contextProvider.get(), appConfigProvider.get());
  }
}
