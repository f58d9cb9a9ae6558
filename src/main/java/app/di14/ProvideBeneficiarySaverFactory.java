/*
 * Adapts AppModule.provideBeneficiarySaver to a Factory of PaymentRecorder. get pulls the create
 * use case from its provider and hands it to the module, which returns it unchanged; the static
 * proxy does the same with a use case passed in. Both reject a null result with
 * NullPointerException.
 */
package app.di14;

import app.beneficiary6.BeneficiaryCreateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public final class ProvideBeneficiarySaverFactory implements Factory<PayBeneficiary.PaymentRecorder> {
    public final AppModule appModule;
    public final Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider;

    public ProvideBeneficiarySaverFactory(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        this.appModule = appModule;
        this.beneficiaryFlowProvider = beneficiaryFlowProvider;
    }


    public static ProvideBeneficiarySaverFactory create(AppModule appModule, Provider<BeneficiaryCreateUseCase<Beneficiary>> beneficiaryFlowProvider) {
        return new ProvideBeneficiarySaverFactory(appModule, beneficiaryFlowProvider);
    }

    /**
     * Skips the provider; the caller passes the use case in.
     */
    public static PayBeneficiary.PaymentRecorder proxyProvideBeneficiarySaver(AppModule appModule, BeneficiaryCreateUseCase<Beneficiary> controller) {
        return Preconditions.checkNotNull(appModule.provideBeneficiarySaver(controller), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * With the cached provider DaggerAppComponent passes, this recorder is the same object as the
     * PaymentView and ItemAdapter bindings.
     */
    @Override
    public PayBeneficiary.PaymentRecorder get() {
        return Preconditions.checkNotNull(this.appModule.provideBeneficiarySaver(this.beneficiaryFlowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
