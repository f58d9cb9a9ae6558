/*
 * Creates a BeneficiaryFlowUseCase by fetching a Navigator from its provider and passing it to
 * FeatureModule.provideCache.
 */
package app.inject.feature;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCacheFactory implements Factory<BeneficiaryFlowUseCase> {
    public final Provider<Navigator> navigatorProvider;

    public final FeatureModule module;

    public ProvideCacheFactory(FeatureModule module, Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public BeneficiaryFlowUseCase get() {
        return provideCache(module, navigatorProvider.get());
    }

    public static ProvideCacheFactory create(FeatureModule module, Provider<Navigator> navigatorProvider) {
        return new ProvideCacheFactory(module, navigatorProvider);
    }

    public static BeneficiaryFlowUseCase provideCache(FeatureModule instance, Navigator nav) {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCache(nav), "Cannot return null from a non-@Nullable @Provides method");
    }
}
