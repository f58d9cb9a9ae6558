/*
 * Dagger factory for the PaymentProcessor binding. get() takes a Context from its provider and
 * passes it to the module's provideUpdateStep, which builds a new BeneficiaryUpdater. Static
 * create and provideUpdateStep let callers build the factory or run the binding directly.
 */
package app.beneficiary5;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class UpdateStepFactory implements Factory<PayBeneficiary.PaymentProcessor> {
    public final BeneficiaryModule module;

    public final Provider<Context> contextProvider;

    public UpdateStepFactory(BeneficiaryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static UpdateStepFactory create(BeneficiaryModule module, Provider<Context> contextProvider) {
        return new UpdateStepFactory(module, contextProvider);
    }

    public static PayBeneficiary.PaymentProcessor provideUpdateStep(BeneficiaryModule module, Context context) {
        // A null from the module throws NullPointerException with this message, so get() never
        // returns null.
        return Preconditions.checkNotNull(
                module.provideUpdateStep(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PayBeneficiary.PaymentProcessor get() {
        // The context provider is read on every call; the component caches the resulting
        // processor.
        return provideUpdateStep(module, contextProvider.get());
    }
}
