/*
 * Dagger factory for BeneficiaryPresenter. get() pulls a Navigator from its provider and passes it
 * to the module's provideStepPresenter, which constructs a new presenter each time. Static create
 * and provideStepPresenter let callers build the factory or run the binding directly.
 */
package app.beneficiary5;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BeneficiaryPresenter> {
    public final BeneficiaryModule module;

    public final Provider<Navigator> navigatorProvider;

    public PresenterFactory(BeneficiaryModule module, Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    public static PresenterFactory create(BeneficiaryModule module, Provider<Navigator> navigatorProvider) {
        return new PresenterFactory(module, navigatorProvider);
    }

    public static BeneficiaryPresenter provideStepPresenter(BeneficiaryModule module, Navigator session) {
        // checkNotNull makes a null from the module throw NullPointerException, so get() never
        // returns null.
        return Preconditions.checkNotNull(
                module.provideStepPresenter(session),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BeneficiaryPresenter get() {
        return provideStepPresenter(module, navigatorProvider.get());
    }
}
