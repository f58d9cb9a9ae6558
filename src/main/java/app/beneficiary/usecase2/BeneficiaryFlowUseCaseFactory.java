/*
 * Builds BeneficiaryFlowUseCase instances by asking the Navigator provider for a navigator on
 * every get, so each call yields a new use case and any sharing depends on that provider.
 */
package app.beneficiary.usecase2;

import navigation.Navigator;
import app.payment.contract.BeneficiaryPresenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.Beneficiary;

public final class BeneficiaryFlowUseCaseFactory<B extends Beneficiary, RV extends BeneficiaryPresenterContract.BeneficiarySupplier<B>> implements Factory<BeneficiaryFlowUseCase<B, RV>> {
    public final Provider<Navigator> provider;

    public BeneficiaryFlowUseCaseFactory(Provider<Navigator> provider) {
        this.provider = provider;
    }


    public static <B extends Beneficiary, RV extends BeneficiaryPresenterContract.BeneficiarySupplier<B>> BeneficiaryFlowUseCaseFactory<B, RV> create(Provider<Navigator> provider) {
        return new BeneficiaryFlowUseCaseFactory<>(provider);
    }

    /**
     * Nothing is cached here: two calls give two distinct use cases.
     */
    @Override
    public BeneficiaryFlowUseCase<B, RV> get() {
        return new BeneficiaryFlowUseCase<>(this.provider.get());
    }
}
