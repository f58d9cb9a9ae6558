/*
 * Dagger factory for the PaymentRecorder binding. get() takes a presenter from its provider and
 * passes it through the module's provideStepHolder, which returns that same presenter as the
 * recorder. Static create and provideStepHolder let callers build the factory or run the binding
 * directly.
 */
package app.beneficiary5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class StepHolderFactory implements Factory<PayBeneficiary.PaymentRecorder> {
    public final BeneficiaryModule module;

    public final Provider<BeneficiaryPresenter> presenterProvider;

    public StepHolderFactory(BeneficiaryModule module, Provider<BeneficiaryPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static StepHolderFactory create(BeneficiaryModule module, Provider<BeneficiaryPresenter> presenterProvider) {
        return new StepHolderFactory(module, presenterProvider);
    }

    public static PayBeneficiary.PaymentRecorder provideStepHolder(BeneficiaryModule module, BeneficiaryPresenter presenter) {
        // A null from the module throws NullPointerException with this message rather than
        // reaching the caller.
        return Preconditions.checkNotNull(
                module.provideStepHolder(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayBeneficiary.PaymentRecorder get() {
        // The recorder matches the view only when the presenter provider returns a cached
        // instance, as the component's DoubleCheck does.
        return provideStepHolder(module, presenterProvider.get());
    }
}
