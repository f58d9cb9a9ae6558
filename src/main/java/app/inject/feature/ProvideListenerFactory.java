/*
 * Provides the BeneficiaryView binding by taking a BeneficiaryFlowUseCase from its provider and
 * passing it through FeatureModule.provideListener.
 */
package app.inject.feature;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase;

public final class ProvideListenerFactory implements Factory<BeneficiaryUseCase.BeneficiaryView> {
    public final Provider<BeneficiaryFlowUseCase> cacheProvider;

    public final FeatureModule module;

    public ProvideListenerFactory(FeatureModule module, Provider<BeneficiaryFlowUseCase> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public BeneficiaryUseCase.BeneficiaryView get() {
        // The module returns the cache unchanged, so the view is whatever cacheProvider yields;
        // with the component's memoized cache, that is the shared flow object.
        return provideListener(module, cacheProvider.get());
    }

    public static ProvideListenerFactory create(FeatureModule module, Provider<BeneficiaryFlowUseCase> cacheProvider) {
        return new ProvideListenerFactory(module, cacheProvider);
    }

    public static BeneficiaryUseCase.BeneficiaryView provideListener(FeatureModule instance, BeneficiaryFlowUseCase cache) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideListener(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
