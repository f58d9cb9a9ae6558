/*
 * Dagger factory for the StatementGateway binding of AppModule2. It holds five providers and, on
 * each get(), reads every one of them once, in constructor order, and passes the values to
 * module.provideRepository; nothing is cached here. The static create mirrors the constructor, and
 * provideStatementGateway performs the call and the null check. A component can therefore use
 * either the factory object or the static method.
 */
package app.di17;

import android.content.Context;

import app.banking.StatusCode;
import app.data.FlagState;
import app.mvp.AccountStatementUseCase;
import app.mvp.ItemAdapter;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentProviderFactory implements Factory<AccountStatementUseCase.StatementGateway> {
  public final AppModule2 module;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  public final Provider<BaseProfileManager.AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ItemAdapter<StatusCode>> adapterProvider;

  public final Provider<FlagState> flagStateProvider;

  public ComponentProviderFactory(AppModule2 module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<BaseProfileManager.AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider,
      Provider<FlagState> flagStateProvider) {
    this.module = module;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.flagStateProvider = flagStateProvider;
  }

  @Override
  public AccountStatementUseCase.StatementGateway get() {
    // The argument order must match provideStatementGateway's parameters. Each provider may build
    // a new object per get() unless that provider is itself scoped.
    return provideStatementGateway(module, useCaseFactoryProvider.get(), accountHolderProvider.get(), contextProvider.get(), adapterProvider.get(), flagStateProvider.get());
  }

  public static ComponentProviderFactory create(AppModule2 module,
      Provider<UseCaseFactory> useCaseFactoryProvider,
      Provider<BaseProfileManager.AccountHolder> accountHolderProvider, Provider<Context> contextProvider,
      Provider<ItemAdapter<StatusCode>> adapterProvider,
      Provider<FlagState> flagStateProvider) {
    return new ComponentProviderFactory(module, useCaseFactoryProvider, accountHolderProvider, contextProvider, adapterProvider, flagStateProvider);
  }

  public static AccountStatementUseCase.StatementGateway provideStatementGateway(AppModule2 module,
      UseCaseFactory useCaseFactory, BaseProfileManager.AccountHolder accountHolder, Context context,
      ItemAdapter<StatusCode> navigationHandler, FlagState flagState) {
    // The module's provideRepository is what returns the StatementGateway here. A null return
    // raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideRepository(useCaseFactory, accountHolder, context, navigationHandler, flagState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
