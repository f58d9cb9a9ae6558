/*
 * Supplies ItemAdapter<StatusCode> by passing the use case from its provider to the module's
 * provideStateStore, which returns it as is, so the state store and the use case are one object.
 * create() mirrors the constructor, and the static proxy takes an existing use case. A null from
 * the module throws NullPointerException with the given message.
 */
package app.beneficiary2;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

import app.mvp.ItemAdapter;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

public final class StateStoreFactory implements Factory<ItemAdapter<StatusCode>>
{
    public final BeneficiaryModule module;
    public final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider;
    
    public StateStoreFactory(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }
    
    public static StateStoreFactory create(final BeneficiaryModule module, final Provider<BeneficiaryConfirmUseCase<Beneficiary>> useCaseProvider) {
        return new StateStoreFactory(module, useCaseProvider);
    }
    
    public static ItemAdapter<StatusCode> proxyProvideStateStore(final BeneficiaryModule instance, final BeneficiaryConfirmUseCase<Beneficiary> useCase) {
        return Preconditions.<ItemAdapter<StatusCode>>checkNotNull(instance.provideStateStore(useCase), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * The result feeds RepositoryFactory, which wraps it as the payment processor.
     */
    @Override
    public ItemAdapter<StatusCode> get() {
        return Preconditions.<ItemAdapter<StatusCode>>checkNotNull(this.module.provideStateStore(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
