/*
 * Factory that builds BeneficiaryHistoryUseCase through its @Inject constructor from a config
 * provider and a session adapter provider. It keeps no instance, so each get creates a new use
 * case.
 */
package app.beneficiary8;

import config.AppConfig;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryUseCaseFactory implements Factory<BeneficiaryHistoryUseCase> {

    public final Provider<AppConfig> serviceProvider;
    public final Provider<ItemAdapter<StatusCode>> sessionHandlerProvider;

    public HistoryUseCaseFactory(Provider<AppConfig> serviceProvider, Provider<ItemAdapter<StatusCode>> sessionHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.sessionHandlerProvider = sessionHandlerProvider;
    }

    @Override
    public BeneficiaryHistoryUseCase get() {
        // Both providers are queried on each call, so any sharing depends on how those providers
        // are scoped.
        return new BeneficiaryHistoryUseCase(serviceProvider.get(), sessionHandlerProvider.get());
    }

    public static HistoryUseCaseFactory create(Provider<AppConfig> serviceProvider, Provider<ItemAdapter<StatusCode>> sessionHandlerProvider) {
        return new HistoryUseCaseFactory(serviceProvider, sessionHandlerProvider);
    }

    /**
     * Builds an instance directly from already resolved values, bypassing providers.
     */
    public static BeneficiaryHistoryUseCase newInstance(AppConfig service, ItemAdapter<StatusCode> sessionHandler) {
        return new BeneficiaryHistoryUseCase(service, sessionHandler);
    }
}
