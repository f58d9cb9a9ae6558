/*
 * Creates the BeneficiaryConfirmUseCase by pulling a Navigator from its provider and passing it to
 * the module's provideBeneficiaryRepository. create() does the same as the constructor. The static
 * proxy calls the module with a navigator the caller already holds. Both paths throw
 * NullPointerException with the given message if the module returns null.
 */
package app.beneficiary2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

import navigation.Navigator;

import app.beneficiary.usecase.BeneficiaryConfirmUseCase;

public final class BeneficiaryRepositoryFactory implements Factory<BeneficiaryConfirmUseCase<Beneficiary>>
{
    public final BeneficiaryModule module;
    public final Provider<Navigator> navigatorProvider;
    
    public BeneficiaryRepositoryFactory(final BeneficiaryModule module, final Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }
    
    public static BeneficiaryRepositoryFactory create(final BeneficiaryModule module, final Provider<Navigator> navigatorProvider) {
        return new BeneficiaryRepositoryFactory(module, navigatorProvider);
    }
    
    public static BeneficiaryConfirmUseCase<Beneficiary> proxyProvideBeneficiaryRepository(final BeneficiaryModule instance, final Navigator navigator) {
        return Preconditions.<BeneficiaryConfirmUseCase<Beneficiary>>checkNotNull(instance.provideBeneficiaryRepository(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
    
    /**
     * Calls the module anew on each call; the single shared instance comes from the DoubleCheck
     * wrapper that BeneficiaryComponentImpl puts around this factory.
     */
    @Override
    public BeneficiaryConfirmUseCase<Beneficiary> get() {
        return Preconditions.<BeneficiaryConfirmUseCase<Beneficiary>>checkNotNull(this.module.provideBeneficiaryRepository(this.navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
