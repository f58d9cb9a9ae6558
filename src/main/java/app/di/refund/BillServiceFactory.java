/*
 * Supplies the transfer account loader by passing an account registry, a context and an app config
 * to RefundModule.provideBillService, which builds a PayingAccountsUseCase. BillDataSourceFactory
 * calls a module method with the same body. The loader and the bill payment router are therefore
 * two separate PayingAccountsUseCase objects, even though each is cached once per component.
 */
package app.di.refund;

import android.content.Context;

import app.banking.AccountRegistry;

import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class BillServiceFactory implements Factory<TransferUseCase.TransferAccountLoader> {
  public final RefundModule module;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public BillServiceFactory(RefundModule module,
                            Provider<AccountRegistry> accountRegistryProvider,
                            Provider<Context> contextProvider,
                            Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static BillServiceFactory create(RefundModule module,
                                          Provider<AccountRegistry> accountRegistryProvider,
                                          Provider<Context> contextProvider,
                                          Provider<AppConfig> appConfigProvider) {
    return new BillServiceFactory(module, accountRegistryProvider, contextProvider, appConfigProvider);
  }

  /**
   * Static route to the module method. A null return throws NullPointerException with the message
   * below.
   */
  public static TransferUseCase.TransferAccountLoader proxyProvideBillService(RefundModule instance,
                                                                              AccountRegistry bankService,
                                                                              Context context,
                                                                              AppConfig session) {
    return Preconditions.checkNotNull(instance.provideBillService(bankService, context, session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransferUseCase.TransferAccountLoader get() {
    // Providers are queried in the module method's parameter order. Each get() builds a new loader
    // unless a caching wrapper sits in front, as DoubleCheck does in RefundComponentImpl.
    return proxyProvideBillService(module, accountRegistryProvider.get(), contextProvider.get(), appConfigProvider.get());
  }
}
