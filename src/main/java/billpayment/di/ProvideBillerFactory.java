/*
 * Adapts BillPaymentModule.provideBiller to a Dagger Factory. get reads the account registry,
 * context and config from their providers and asks the module for a router. The static proxy takes
 * those three values directly. Both paths throw if the module returns null.
 */
package billpayment.di;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.mvp.PayBillUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBillerFactory implements Factory<PayBillUseCase.BillPaymentRouter> {
  public final BillPaymentModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> utilityProvider;

  public ProvideBillerFactory(
      BillPaymentModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> utilityProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.utilityProvider = utilityProvider;
  }

  /**
   * The providers are read in the order registry, context, config, matching the module's parameter
   * order. Without the component's DoubleCheck wrapper, each call would construct a fresh
   * PayingAccountsUseCase.
   */
  @Override
  public PayBillUseCase.BillPaymentRouter get() {
    return Preconditions.checkNotNull(
        module.provideBiller(serviceProvider.get(), contextProvider.get(), utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBillerFactory create(
      BillPaymentModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> utilityProvider) {
    // Only stores references; no provider is called until get.
    return new ProvideBillerFactory(module, serviceProvider, contextProvider, utilityProvider);
  }

  /** Proxies {@link BillPaymentModule#provideBiller(AccountRegistry, Context, AppConfig)}. */
  public static PayBillUseCase.BillPaymentRouter provideBiller(
      BillPaymentModule instance, AccountRegistry service, Context context, AppConfig utility) {
    // Skips the providers entirely, for callers that already hold the three values; null is still
    // rejected.
    return Preconditions.checkNotNull(
        instance.provideBiller(service, context, utility),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
