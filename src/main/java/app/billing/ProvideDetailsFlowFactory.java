/*
 * Supplies the transfer account loader. get() reads the account registry, context and app config
 * from their providers and passes them to BillModule.provideDetailsFlow through the static helper.
 * Nothing is cached here, so BillComponentImpl wraps this factory in DoubleCheck to keep one
 * loader per component.
 */
package app.billing;

import config.AppConfig;

import android.content.Context;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideDetailsFlowFactory implements Factory<TransferUseCase.TransferAccountLoader> {
    public final BillModule module;

    public final Provider<AccountRegistry> clientProvider;

    public final Provider<Context> contextProvider;

    public final Provider<AppConfig> appConfigProvider;

    public ProvideDetailsFlowFactory(BillModule module, Provider<AccountRegistry> clientProvider, Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public TransferUseCase.TransferAccountLoader get() {
        // Each call builds a new PayingAccountsUseCase through the module.
        return provideDetailsFlow(module, clientProvider.get(), contextProvider.get(), appConfigProvider.get());
    }

    public static ProvideDetailsFlowFactory create(BillModule module, Provider<AccountRegistry> clientProvider, Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider) {
        return new ProvideDetailsFlowFactory(module, clientProvider, contextProvider, appConfigProvider);
    }

    public static TransferUseCase.TransferAccountLoader provideDetailsFlow(BillModule instance, AccountRegistry client, Context context, AppConfig appConfig) {
        // A null result from the module fails fast with a NullPointerException carrying this
        // message instead of being injected.
        return Preconditions.checkNotNull(instance.provideDetailsFlow(client, context, appConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
