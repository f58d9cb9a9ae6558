/*
 * Produces the AddBeneficiary.PayingAccountsChecker from an AccountRegistry and a Context, which
 * AppModule.provideUseCase1 turns into a HomeListScreen. Unlike the presenter-based factories, it
 * depends only on parent bindings, not on the shared AddBeneficiaryUseCase.
 */
package app.di18;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import lib.ibm.uc.AddBeneficiary;

public final class UseCase1Factory implements Factory<AddBeneficiary.PayingAccountsChecker> {
  public final AppModule module;

  public final Provider<AccountRegistry> configProvider;

  public final Provider<Context> contextProvider;

  public UseCase1Factory(AppModule module, Provider<AccountRegistry> configProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddBeneficiary.PayingAccountsChecker get() {
    // The registry is resolved before the context; both come from the parent component, and a null
    // from the module method throws NullPointerException in proxyProvideUseCase1.
    return proxyProvideUseCase1(module, configProvider.get(), contextProvider.get());
  }

  public static UseCase1Factory create(AppModule module,
      Provider<AccountRegistry> configProvider, Provider<Context> contextProvider) {
    return new UseCase1Factory(module, configProvider, contextProvider);
  }

  public static AddBeneficiary.PayingAccountsChecker proxyProvideUseCase1(AppModule instance,
      AccountRegistry config, Context context) {
    return Preconditions.checkNotNull(instance.provideUseCase1(config, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
