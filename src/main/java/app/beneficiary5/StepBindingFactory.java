/*
 * Dagger factory for the PaymentView binding. get() takes a presenter from its provider and passes
 * it through the module's provideStepBinding, which returns that same presenter as the view.
 * Static create and provideStepBinding let callers build the factory or run the binding directly.
 */
package app.beneficiary5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class StepBindingFactory implements Factory<PayBeneficiary.PaymentView> {
    public final BeneficiaryModule module;

    public final Provider<BeneficiaryPresenter> presenterProvider;

    public StepBindingFactory(BeneficiaryModule module, Provider<BeneficiaryPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static StepBindingFactory create(BeneficiaryModule module, Provider<BeneficiaryPresenter> presenterProvider) {
        return new StepBindingFactory(module, presenterProvider);
    }

    public static PayBeneficiary.PaymentView provideStepBinding(BeneficiaryModule module, BeneficiaryPresenter stepPresenter) {
        // A null from the module throws NullPointerException with this message rather than
        // reaching the caller.
        return Preconditions.checkNotNull(
                module.provideStepBinding(stepPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayBeneficiary.PaymentView get() {
        // Whether this view is the same object as the recorder depends only on the presenter
        // provider returning a cached instance.
        return provideStepBinding(module, presenterProvider.get());
    }
}
