/*
 * Dagger factory that turns the upstream BeneficiaryFlowUseCase into its ItemAdapter<StatusCode>
 * form by calling AppModule.provideService.
 */
package di2;

import app.banking.StatusCode;
import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlowFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AppModule module;

    public final Provider<BeneficiaryFlowUseCase> factoryProvider;

    public FlowFactory(
        AppModule module,
        Provider<BeneficiaryFlowUseCase> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Pulls from the upstream provider on every call and keeps no cache of its own;
     * DaggerComponentImpl adds the caching by wrapping this factory in DoubleCheck.
     */
    @Override
    public ItemAdapter<StatusCode> get() {
        return 
            provideService(module, factoryProvider.get());
    }

    public static FlowFactory
    create(AppModule module, Provider<BeneficiaryFlowUseCase> factoryProvider) {
        return new FlowFactory(module, factoryProvider);
    }

    /**
     * Delegates to the module and turns a null result into a NullPointerException carrying the
     * given message.
     */
    public static ItemAdapter<StatusCode>
    provideService(
        AppModule instance,
        BeneficiaryFlowUseCase model) {
        return 
            Preconditions.checkNotNull(
                instance.provideService(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
