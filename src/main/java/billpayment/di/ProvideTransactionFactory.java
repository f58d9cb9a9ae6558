/*
 * Adapts BillPaymentModule.provideTransaction to a Dagger Factory. get reads the account registry,
 * context and config from their providers and asks the module for a transfer account loader. The
 * static proxy accepts those values directly. Both reject null.
 */
package billpayment.di;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideTransactionFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final BillPaymentModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> utilityProvider;

  public ProvideTransactionFactory(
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
   * Each call builds a new PayingAccountsUseCase unless wrapped. In the component it is memoized,
   * but it stays separate from the router built by ProvideBillerFactory.
   */
  @Override
  public TransferUseCase.TransferAccountLoader get() {
    return Preconditions.checkNotNull(
        module.provideTransaction(
            serviceProvider.get(), contextProvider.get(), utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideTransactionFactory create(
      BillPaymentModule module,
      Provider<AccountRegistry> serviceProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> utilityProvider) {
    // Keeps the providers without invoking them.
    return new ProvideTransactionFactory(
        module, serviceProvider, contextProvider, utilityProvider);
  }

  /** Proxies {@link BillPaymentModule#provideTransaction(AccountRegistry, Context, AppConfig)}. */
  public static TransferUseCase.TransferAccountLoader provideTransaction(
      BillPaymentModule instance,
      AccountRegistry service,
      Context context,
      AppConfig utility) {
    // Same module call and null check, without going through the providers.
    return Preconditions.checkNotNull(
        instance.provideTransaction(service, context, utility),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
