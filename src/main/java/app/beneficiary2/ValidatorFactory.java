/*
 * Supplies PayBeneficiary.PaymentRecorder by passing the use case from its provider to the
 * module's provideValidator, which returns it unchanged. create() mirrors the constructor, and the
 * static proxy takes an existing use case rather than a provider. A null from the module throws
 * NullPointerException with the given message.
 */
package app.beneficiary2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

public final class ValidatorFactory implements Factory<PayBeneficiary.PaymentRecorder>
{
    public final BeneficiaryModule module;
    public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider;
    
    public ValidatorFactory(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }
    
    public static ValidatorFactory create(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        return new ValidatorFactory(module, useCaseProvider);
    }
    
    public static PayBeneficiary.PaymentRecorder proxyProvideValidator(final BeneficiaryModule instance, final BeneficiaryConfirmUseCase<Beneficiary> beneficiaryConfirmUseCase) {
        return Preconditions.<PayBeneficiary.PaymentRecorder>checkNotNull(instance.provideValidator(beneficiaryConfirmUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * Not scoped by itself: the module runs on each call, and sharing with the view and state
     * store depends on the provider passed in being the cached one.
     */
    @Override
    public PayBeneficiary.PaymentRecorder get() {
        return Preconditions.<PayBeneficiary.PaymentRecorder>checkNotNull(this.module.provideValidator(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
