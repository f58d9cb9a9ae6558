/*
 * Builds a BeneficiaryListUseCase for dependency injection. It takes one value from each of four
 * providers and passes them to the constructor in this order: registry, context, config, list
 * adapter. The static create method and the public constructor give the same factory. Nothing is
 * cached here: each get call asks every provider again and returns a new use case, so any sharing
 * depends on the providers.
 */
package app.beneficiary9;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryListUseCaseFactory implements Factory<BeneficiaryListUseCase> {
    public final Provider<AccountRegistry> holderProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> dataSourceProvider;
    public final Provider<ItemAdapter<StatusCode>> listenersProvider;

    public BeneficiaryListUseCaseFactory(
            Provider<AccountRegistry> holderProvider,
            Provider<Context> contextProvider,
            Provider<AppConfig> dataSourceProvider,
            Provider<ItemAdapter<StatusCode>> listenersProvider) {
        this.holderProvider = holderProvider;
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.listenersProvider = listenersProvider;
    }

    public static BeneficiaryListUseCaseFactory create(
            Provider<AccountRegistry> holderProvider,
            Provider<Context> contextProvider,
            Provider<AppConfig> dataSourceProvider,
            Provider<ItemAdapter<StatusCode>> listenersProvider) {
        return new BeneficiaryListUseCaseFactory(
                holderProvider, contextProvider, dataSourceProvider, listenersProvider);
    }

    @Override
    public BeneficiaryListUseCase get() {
        return new BeneficiaryListUseCase(
                holderProvider.get(),
                contextProvider.get(),
                dataSourceProvider.get(),
                listenersProvider.get());
    }
}
