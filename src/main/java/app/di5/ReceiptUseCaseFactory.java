/*
 * Builds the receipt gateway. It resolves the context, item adapter, config and customer providers
 * and hands them to ReceiptModule.provideUseCase, which returns a ReceiptDownloadUseCase. A null
 * result throws instead of reaching the injected use case.
 */
package app.di5;

import config.AppConfig;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

public final class ReceiptUseCaseFactory implements Factory<ReceiptUseCase.ReceiptGateway> {
    public final ReceiptModule module;

    public final Provider<Context> contextProvider;

    public final Provider<ItemAdapter<StatusCode>> bridgeProvider;

    /**
     * Despite its name, this field holds the AppConfig provider; the module passes that value on
     * as the gateway's ownerId.
     */
    public final Provider<AppConfig> serviceProvider;

    public final Provider<Customer> accountProvider;

    public ReceiptUseCaseFactory(
            ReceiptModule module,
            Provider<Context> contextProvider,
            Provider<ItemAdapter<StatusCode>> bridgeProvider,
            Provider<AppConfig> serviceProvider,
            Provider<Customer> accountProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.bridgeProvider = bridgeProvider;
        this.serviceProvider = serviceProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public ReceiptUseCase.ReceiptGateway get() {
        // All four providers are resolved on every call, in the order the module parameters
        // expect. A null from any adapter provider throws before the module is called.
        return provideUseCase(
                module, contextProvider.get(), bridgeProvider.get(), serviceProvider.get(), accountProvider.get());
    }

    public static ReceiptUseCaseFactory create(
            ReceiptModule module,
            Provider<Context> contextProvider,
            Provider<ItemAdapter<StatusCode>> bridgeProvider,
            Provider<AppConfig> serviceProvider,
            Provider<Customer> accountProvider) {
        return new ReceiptUseCaseFactory(
                module, contextProvider, bridgeProvider, serviceProvider, accountProvider);
    }

    public static ReceiptUseCase.ReceiptGateway provideUseCase(
            ReceiptModule instance,
            Context context,
            ItemAdapter<StatusCode> session,
            AppConfig config,
            Customer userProfile) {
        // The module's argument order (context, session, config, userProfile) is kept here.
        // Swapping the two non-context provider fields would still compile if their types matched,
        // so the field names must follow the parameter positions.
        return Preconditions.checkNotNull(
            instance.provideUseCase(context, session, config, userProfile),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
