/*
 * Dagger factory that exposes the BeneficiaryFlowUseCase as a BeneficiaryView through
 * AppModule.provideHandler, which returns the same object unchanged.
 */
package di2;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.BeneficiaryUseCase;

public final class RouterFactory implements Factory<BeneficiaryUseCase.BeneficiaryView> {
    public final AppModule module;

    public final Provider<BeneficiaryFlowUseCase> factoryProvider;

    public RouterFactory(
        AppModule module,
        Provider<BeneficiaryFlowUseCase> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Delegates to the upstream provider each time. Because that provider is memoized in
     * DaggerComponentImpl, the view handed out is the same flow instance that backs the item
     * adapter.
     */
    @Override
    public BeneficiaryUseCase.BeneficiaryView get() {
        return 
            provideHandler(module, factoryProvider.get());
    }

    public static RouterFactory
    create(AppModule module, Provider<BeneficiaryFlowUseCase> factoryProvider) {
        return new RouterFactory(module, factoryProvider);
    }

    /**
     * Rejects a null result with NullPointerException.
     */
    public static BeneficiaryUseCase.BeneficiaryView
    provideHandler(AppModule instance, BeneficiaryFlowUseCase router) {
        return 
            Preconditions.checkNotNull(
                instance.provideHandler(router), "Cannot return null from a non-@Nullable @Provides method");
    }
}
