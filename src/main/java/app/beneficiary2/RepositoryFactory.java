/*
 * Supplies PayBeneficiary.PaymentProcessor by taking the state store from its provider and letting
 * the module wrap it in a new BeneficiaryEditUseCase. create() mirrors the constructor, and the
 * static proxy takes an existing state store. A null from the module throws NullPointerException
 * with the given message.
 */
package app.beneficiary2;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

import app.mvp.ItemAdapter;

public final class RepositoryFactory implements Factory<PayBeneficiary.PaymentProcessor>
{
    public final BeneficiaryModule module;
    public final Provider<ItemAdapter<StatusCode>> stateStoreProvider;
    
    public RepositoryFactory(final BeneficiaryModule module, final Provider<ItemAdapter<StatusCode>> stateStoreProvider) {
        this.module = module;
        this.stateStoreProvider = stateStoreProvider;
    }
    
    public static RepositoryFactory create(final BeneficiaryModule module, final Provider<ItemAdapter<StatusCode>> stateStoreProvider) {
        return new RepositoryFactory(module, stateStoreProvider);
    }
    
    public static PayBeneficiary.PaymentProcessor proxyProvideRepository(final BeneficiaryModule instance, final ItemAdapter<StatusCode> useCase) {
        return Preconditions.<PayBeneficiary.PaymentProcessor>checkNotNull(instance.provideRepository(useCase), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * Every call makes a new BeneficiaryEditUseCase and pulls the state store again; only the
     * DoubleCheck wrapper in BeneficiaryComponentImpl keeps this to one instance per component.
     */
    @Override
    public PayBeneficiary.PaymentProcessor get() {
        return Preconditions.<PayBeneficiary.PaymentProcessor>checkNotNull(this.module.provideRepository(this.stateStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
