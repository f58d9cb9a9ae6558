/*
 * Builds the PayingAccountsChecker for the dependency graph. It takes an AccountRegistry and a
 * Context from its two providers and hands them to UiModule.provideUcAdapter. get() serves the
 * graph, while the static proxy does the same for callers that already hold both values. On either
 * path a null result becomes a NullPointerException.
 */
package di3;

import android.content.Context;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary.PayingAccountsChecker;

public final class CoreAdapterFactory implements Factory<PayingAccountsChecker> {
  public final UiModule uiModule;
  public final Provider<AccountRegistry> accountRegistryProvider;
  public final Provider<Context> contextProvider;

  public CoreAdapterFactory(UiModule uiModule,
      Provider<AccountRegistry> accountRegistryProvider, Provider<Context> contextProvider) {
    this.uiModule = uiModule;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
  }

    public static CoreAdapterFactory create(UiModule uiModule,
                                            Provider<AccountRegistry> accountRegistryProvider, Provider<Context> contextProvider) {
    return new CoreAdapterFactory(uiModule, accountRegistryProvider, contextProvider);
  }

  public static PayingAccountsChecker proxyProvideUcAdapter(UiModule instance,
                                                            AccountRegistry accountRegistry, Context context) {
    return Preconditions.checkNotNull(instance.provideUcAdapter(accountRegistry, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PayingAccountsChecker get() {
    // Both providers are read again on every call, so caching the result is left to the wrapper
    // around this factory, which is DoubleCheck in UiComponentImpl.
    return Preconditions.checkNotNull(
            uiModule.provideUcAdapter(accountRegistryProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
