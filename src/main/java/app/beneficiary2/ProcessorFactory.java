/*
 * Supplies PayBeneficiary.PaymentView by passing the use case from its provider to the module's
 * provideProcessor, which returns that use case unchanged. create() mirrors the constructor, and
 * the static proxy takes an existing use case instead of a provider. A null from the module throws
 * NullPointerException with the given message.
 */
package app.beneficiary2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

public final class ProcessorFactory implements Factory<PayBeneficiary.PaymentView>
{
    public final BeneficiaryModule module;
    public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider;
    
    public ProcessorFactory(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }
    
    public static ProcessorFactory create(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        return new ProcessorFactory(module, useCaseProvider);
    }
    
    public static PayBeneficiary.PaymentView proxyProvideProcessor(final BeneficiaryModule instance, final BeneficiaryConfirmUseCase<Beneficiary> beneficiaryConfirmUseCase) {
        return Preconditions.<PayBeneficiary.PaymentView>checkNotNull(instance.provideProcessor(beneficiaryConfirmUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * With the shared provider from BeneficiaryComponentImpl, the returned view is the same object
     * that the recorder and state store factories return.
     */
    @Override
    public PayBeneficiary.PaymentView get() {
        return Preconditions.<PayBeneficiary.PaymentView>checkNotNull(this.module.provideProcessor(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
