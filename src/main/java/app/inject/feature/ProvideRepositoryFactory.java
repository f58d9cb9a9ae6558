/*
 * Provides the StatusCode ItemAdapter by taking a BeneficiaryFlowUseCase from its provider and
 * passing it through FeatureModule.provideRepository.
 */
package app.inject.feature;

import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
    public final Provider<BeneficiaryFlowUseCase> cacheProvider;

    public final FeatureModule module;

    public ProvideRepositoryFactory(FeatureModule module, Provider<BeneficiaryFlowUseCase> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        // The module returns its argument as is, so this yields the flow object itself, which
        // ProvideHandlerFactory then passes to the gateway.
        return provideRepository(module, cacheProvider.get());
    }

    public static ProvideRepositoryFactory create(FeatureModule module, Provider<BeneficiaryFlowUseCase> cacheProvider) {
        return new ProvideRepositoryFactory(module, cacheProvider);
    }

    public static ItemAdapter<StatusCode> provideRepository(FeatureModule instance, BeneficiaryFlowUseCase cache) {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(instance.provideRepository(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
