/*
 * Supplies DeleteBeneficiaryUseCase by reading the registry and the step controller from their
 * providers on each get. The factory caches nothing, so whether two use cases share a registry or
 * a controller depends on how those providers are scoped.
 */
package app.beneficiary.usecase2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class DeleteBeneficiaryUseCaseFactory<B extends Beneficiary> implements Factory<DeleteBeneficiaryUseCase<B>> {
    public final Provider<AccountRegistry> storeProvider;
    public final Provider<ItemAdapter<StatusCode>> controllerProvider;

    public DeleteBeneficiaryUseCaseFactory(Provider<AccountRegistry> storeProvider, Provider<ItemAdapter<StatusCode>> controllerProvider) {
        this.storeProvider = storeProvider;
        this.controllerProvider = controllerProvider;
    }


    public static <B extends Beneficiary> DeleteBeneficiaryUseCaseFactory<B> create(Provider<AccountRegistry> storeProvider, Provider<ItemAdapter<StatusCode>> controllerProvider) {
        return new DeleteBeneficiaryUseCaseFactory<>(storeProvider, controllerProvider);
    }

    /**
     * Returns a new use case per call, built from whatever the two providers return at that
     * moment.
     */
    @Override
    public DeleteBeneficiaryUseCase<B> get() {
        return new DeleteBeneficiaryUseCase<>(this.storeProvider.get(), this.controllerProvider.get());
    }
}
