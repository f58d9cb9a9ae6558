/*
 * Adapts AppModule.providePayingAccountsChecker to a Provider: get() fetches the account registry
 * and Android context from their providers and lets the module build the checker. It does no
 * caching; BillsComponent wraps it in DoubleCheck, so one checker exists per component.
 */
package app.beneficiary;

import android.content.Context;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary;

public final class ContextUseCaseFactory implements Factory<AddBeneficiary.PayingAccountsChecker> {
  public final AppModule appModule;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<Context> contextProvider;

  public ContextUseCaseFactory(
      AppModule appModule,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddBeneficiary.PayingAccountsChecker get() {
    return proxyProvide(appModule, accountRegistryProvider.get(), contextProvider.get());
  }

  public static ContextUseCaseFactory create(AppModule appModule,
      Provider<AccountRegistry> accountRegistryProvider, Provider<Context> contextProvider) {
    return new ContextUseCaseFactory(appModule, accountRegistryProvider, contextProvider);
  }

  public static AddBeneficiary.PayingAccountsChecker proxyProvide(AppModule instance,
      AccountRegistry accountRegistry, Context context) {
    return Preconditions.checkNotNull(instance.providePayingAccountsChecker(accountRegistry, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
