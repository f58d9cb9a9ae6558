/*
 * Adapts AppModule.provideFlowController to a Factory of ItemAdapter<StatusCode>. It passes the
 * create use case from its provider to the module, which returns it as the adapter. The static
 * proxy takes the use case directly, and both throw NullPointerException on a null result.
 */
package app.di14;

import app.banking.StatusCode;
import app.beneficiary6.BeneficiaryCreateUseCase;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class ProvideFlowControllerFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AppModule appModule;
    public final Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider;

    public ProvideFlowControllerFactory(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        this.appModule = appModule;
        this.beneficiaryFlowProvider = beneficiaryFlowProvider;
    }


    public static ProvideFlowControllerFactory create(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        return new ProvideFlowControllerFactory(appModule, beneficiaryFlowProvider);
    }

    /**
     * Used when the use case is already at hand.
     */
    public static ItemAdapter<StatusCode> proxyProvideFlowController(AppModule appModule, BeneficiaryCreateUseCase<Beneficiary> flow) {
        return Preconditions.checkNotNull(appModule.provideFlowController(flow), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The adapter returned here is what ProvideStepHandlerFactory receives, so progress hooks from
     * the step handler land on the create use case.
     */
    @Override
    public ItemAdapter<StatusCode> get() {
        return Preconditions.checkNotNull(this.appModule.provideFlowController(this.beneficiaryFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
