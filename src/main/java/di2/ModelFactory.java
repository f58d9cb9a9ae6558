/*
 * Dagger factory that produces the BeneficiaryFlowUseCase by handing the upstream Navigator to
 * AppModule.provideFactory.
 */
package di2;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;
import javax.inject.Provider;

public final class ModelFactory implements Factory<BeneficiaryFlowUseCase> {
    public final AppModule module;

    public final Provider<Navigator> navigatorProvider;

    public ModelFactory(AppModule module, 
                        Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Nothing is cached here: each get asks the navigator provider and builds a new flow use case.
     * Scoping relies on the DoubleCheck wrapper in DaggerComponentImpl.
     */
    @Override
    public BeneficiaryFlowUseCase get() {
        return provideFactory(module, navigatorProvider.get());
    }

    public static ModelFactory
    create(AppModule module, Provider<Navigator> activityProvider) {
        return new ModelFactory(module, activityProvider);
    }

    /**
     * Returns the module's result, throwing NullPointerException if that result is null.
     */
    public static BeneficiaryFlowUseCase
    provideFactory(AppModule instance, Navigator activityProvider) {
        return Preconditions.checkNotNull(
            instance.provideFactory(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
