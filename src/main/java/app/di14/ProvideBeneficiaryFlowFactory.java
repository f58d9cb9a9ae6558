/*
 * Adapts AppModule.provideBeneficiaryFlow to a Factory. get takes a Navigator from its provider
 * and calls the module, while the static proxy takes the Navigator directly. Both throw
 * NullPointerException if the module returns null. Nothing is cached here; DaggerAppComponent
 * wraps this factory in DoubleCheck.
 */
package app.di14;

import app.beneficiary6.BeneficiaryCreateUseCase;
import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class ProvideBeneficiaryFlowFactory implements Factory<BeneficiaryCreateUseCase<Beneficiary>> {
    public final AppModule appModule;
    public final Provider<Navigator> navigatorProvider;

    public ProvideBeneficiaryFlowFactory(AppModule appModule, Provider<Navigator> navigatorProvider) {
        this.appModule = appModule;
        this.navigatorProvider = navigatorProvider;
    }


    public static ProvideBeneficiaryFlowFactory create(AppModule appModule, Provider<Navigator> navigatorProvider) {
        return new ProvideBeneficiaryFlowFactory(appModule, navigatorProvider);
    }

    public static BeneficiaryCreateUseCase<Beneficiary> proxyProvideBeneficiaryFlow(AppModule appModule, Navigator navigator) {
        return Preconditions.checkNotNull(appModule.provideBeneficiaryFlow(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call builds a new use case; only the surrounding DoubleCheck makes it one per
     * component.
     */
    @Override
    public BeneficiaryCreateUseCase<Beneficiary> get() {
        return Preconditions.checkNotNull(this.appModule.provideBeneficiaryFlow(this.navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
