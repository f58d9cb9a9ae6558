/*
 * Builds BeneficiaryUseCase instances for Dagger from four providers. Each get call pulls one
 * value from every provider and passes them to the @Inject constructor, so every call yields a new
 * use case. create is a static shortcut for the constructor with the same argument order.
 */
package app.beneficiary.add;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryUseCaseFactory implements Factory<BeneficiaryUseCase> {
    public final Provider<AccountRegistry> beneficiaryStoreProvider;
    public final Provider<AppConfig> userAccountProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ItemAdapter<StatusCode>> lockManagerProvider;

    public BeneficiaryUseCaseFactory(Provider<AccountRegistry> beneficiaryStoreProvider, Provider<Context> contextProvider, Provider<AppConfig> userAccountProvider, Provider<ItemAdapter<StatusCode>> lockManagerProvider) {
        this.beneficiaryStoreProvider = beneficiaryStoreProvider;
        this.contextProvider = contextProvider;
        this.userAccountProvider = userAccountProvider;
        this.lockManagerProvider = lockManagerProvider;
    }

    @Override
    public BeneficiaryUseCase get() {
        // Arguments follow the constructor's order of store, context, config and lock manager,
        // which differs from the field declaration order; swapping the context and config
        // providers would not compile because their types differ.
        return new BeneficiaryUseCase(beneficiaryStoreProvider.get(), contextProvider.get(), userAccountProvider.get(), lockManagerProvider.get());
    }

    public static BeneficiaryUseCaseFactory create(Provider<AccountRegistry> beneficiaryStoreProvider, Provider<Context> contextProvider, Provider<AppConfig> userAccountProvider, Provider<ItemAdapter<StatusCode>> lockManagerProvider) {
        return new BeneficiaryUseCaseFactory(beneficiaryStoreProvider, contextProvider, userAccountProvider, lockManagerProvider);
    }
}
