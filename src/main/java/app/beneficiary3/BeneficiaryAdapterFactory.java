/*
 * Supplies the beneficiary feature's BeneficiaryGateway. get() takes an AccountRegistry and an
 * ItemAdapter<StatusCode> from its two providers and passes them, with the stored module, to the
 * static proxy. The proxy calls BeneficiaryModule.provideListAdapter and turns a null result into
 * a NullPointerException. DaggerBeneficiaryComponent wraps this factory in DoubleCheck, so within
 * one component the module method runs only once.
 */
package app.beneficiary3;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.BeneficiaryUseCase;

@SuppressWarnings("all")
public final class BeneficiaryAdapterFactory implements Factory<BeneficiaryUseCase.BeneficiaryGateway> {
    private final BeneficiaryModule module;

    private final Provider<AccountRegistry> serviceProvider;

    private final Provider<ItemAdapter<StatusCode>> viewProvider;

    public BeneficiaryAdapterFactory(
            BeneficiaryModule module,
            Provider<AccountRegistry> serviceProvider,
            Provider<ItemAdapter<StatusCode>> viewProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public BeneficiaryUseCase.BeneficiaryGateway get() {
        // Both providers are resolved on every call; any caching comes from the providers passed
        // in, not from this class.
        return proxyProvideListAdapter(module, serviceProvider.get(), viewProvider.get());
    }

    public static BeneficiaryAdapterFactory create(
            BeneficiaryModule module,
            Provider<AccountRegistry> serviceProvider,
            Provider<ItemAdapter<StatusCode>> viewProvider) {
        // Only stores the arguments, so no dependency is resolved until get() is called.
        return new BeneficiaryAdapterFactory(module, serviceProvider, viewProvider);
    }

    public static BeneficiaryUseCase.BeneficiaryGateway proxyProvideListAdapter(BeneficiaryModule instance, AccountRegistry service, ItemAdapter<StatusCode> adapter) {
        // The module builds a DeleteBeneficiaryUseCase from the two arguments; a null return stops
        // here with the message below instead of reaching an injected field.
        return Preconditions.checkNotNull(
                instance.provideListAdapter(service, adapter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
