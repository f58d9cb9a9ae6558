/*
 * Adapts AppModule.provideBeneficiaryLoader to a Factory of PaymentView. get takes the create use
 * case from its provider and passes it to the module, which returns that same object; the static
 * proxy skips the provider. A null module result raises NullPointerException.
 */
package app.di14;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class ProvideBeneficiaryLoaderFactory implements Factory<PayBeneficiary.PaymentView> {
    public final AppModule appModule;
    public final Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider;

    public ProvideBeneficiaryLoaderFactory(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        this.appModule = appModule;
        this.beneficiaryFlowProvider = beneficiaryFlowProvider;
    }


    public static ProvideBeneficiaryLoaderFactory create(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        return new ProvideBeneficiaryLoaderFactory(appModule, beneficiaryFlowProvider);
    }

    /**
     * For callers that already hold the use case, so no provider lookup happens.
     */
    public static PayBeneficiary.PaymentView proxyProvideBeneficiaryLoader(AppModule appModule, BeneficiaryCreateUseCase<Beneficiary> controller) {
        return Preconditions.checkNotNull(appModule.provideBeneficiaryLoader(controller), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * DaggerAppComponent passes a cached provider, so the view returned is the component's single
     * BeneficiaryCreateUseCase.
     */
    @Override
    public PayBeneficiary.PaymentView get() {
        return Preconditions.checkNotNull(this.appModule.provideBeneficiaryLoader(this.beneficiaryFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
