/*
 * Dagger factory for the beneficiary gateway. On each get it reads the account registry, then the
 * item adapter, from their providers and passes both to AppModule.provideRequest.
 */
package di2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.BeneficiaryUseCase;

public final class InjectorFactory implements Factory<BeneficiaryUseCase.BeneficiaryGateway> {
    public final AppModule module;

    public final Provider<AccountRegistry> configProvider;

    public final Provider<ItemAdapter<StatusCode>> serviceProvider;

    public InjectorFactory(
        AppModule module,
        Provider<AccountRegistry> configProvider,
        Provider<ItemAdapter<StatusCode>> serviceProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Each call builds a new DeleteBeneficiaryUseCase through the module. There is one shared
     * gateway only because DaggerComponentImpl wraps this factory in DoubleCheck.
     */
    @Override
    public BeneficiaryUseCase.BeneficiaryGateway get() {
        return provideRequest(
                module, configProvider.get(), serviceProvider.get());
    }

    public static InjectorFactory
    create(
        AppModule module,
        Provider<AccountRegistry> configProvider,
        Provider<ItemAdapter<StatusCode>> serviceProvider) {
        return 
            new InjectorFactory(module, configProvider, serviceProvider);
    }

    /**
     * A null from the module method is rejected with NullPointerException rather than injected.
     */
    public static BeneficiaryUseCase.BeneficiaryGateway
    provideRequest(
        AppModule instance,
        AccountRegistry configuration,
        ItemAdapter<StatusCode> service) {
        return 
            Preconditions.checkNotNull(
                instance.provideRequest(configuration, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
