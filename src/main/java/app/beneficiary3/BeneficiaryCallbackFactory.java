/*
 * Supplies the BeneficiaryView binding. get() takes the BeneficiaryFlowUseCase from its provider
 * and hands it to BeneficiaryModule.provideListCallback, which returns that same presenter typed
 * as the view. The static proxy raises a NullPointerException if the module returns null.
 */
package app.beneficiary3;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase;

@SuppressWarnings("all")
public final class BeneficiaryCallbackFactory implements Factory<BeneficiaryUseCase.BeneficiaryView> {
    private final BeneficiaryModule module;

    private final Provider<BeneficiaryFlowUseCase> presenterProvider;

    public BeneficiaryCallbackFactory(
            BeneficiaryModule module, Provider<BeneficiaryFlowUseCase> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BeneficiaryUseCase.BeneficiaryView get() {
        // With the scoped presenter provider used in DaggerBeneficiaryComponent, the view returned
        // here is the same object that is also bound as the list view.
        return proxyProvideListCallback(module, presenterProvider.get());
    }

    public static BeneficiaryCallbackFactory create(BeneficiaryModule module,
                                                Provider<BeneficiaryFlowUseCase> presenterProvider) {
        return new BeneficiaryCallbackFactory(module, presenterProvider);
    }

    public static BeneficiaryUseCase.BeneficiaryView proxyProvideListCallback(
            BeneficiaryModule instance, BeneficiaryFlowUseCase presenter) {
        return Preconditions.checkNotNull(
                instance.provideListCallback(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
