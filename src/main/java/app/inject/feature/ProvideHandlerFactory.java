/*
 * Creates the beneficiary gateway by resolving an AccountRegistry and a StatusCode ItemAdapter
 * from two providers and passing both to FeatureModule.provideHandler, which builds a BillRemover.
 */
package app.inject.feature;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase;

public final class ProvideHandlerFactory implements Factory<BeneficiaryUseCase.BeneficiaryGateway> {
    public final Provider<ItemAdapter<StatusCode>> repositoryProvider;

    public final Provider<AccountRegistry> dependencyProvider;

    public final FeatureModule module;

    public ProvideHandlerFactory(FeatureModule module, Provider<AccountRegistry> dependencyProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BeneficiaryUseCase.BeneficiaryGateway get() {
        // Dependencies resolve in argument order, registry then repository; the repository
        // provider may in turn build the navigator and cache on first use.
        return provideHandler(module, dependencyProvider.get(), repositoryProvider.get());
    }

    public static ProvideHandlerFactory create(FeatureModule module, Provider<AccountRegistry> dependencyProvider, Provider<ItemAdapter<StatusCode>> repositoryProvider) {
        return new ProvideHandlerFactory(module, dependencyProvider, repositoryProvider);
    }

    public static BeneficiaryUseCase.BeneficiaryGateway provideHandler(FeatureModule instance, AccountRegistry accounts, ItemAdapter<StatusCode> repository) {
        // Static so callers can build the gateway without a factory instance; a null from the
        // module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideHandler(accounts, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
