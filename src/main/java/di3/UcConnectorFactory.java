/*
 * Assembles the BeneficiaryDataSource from four inputs: an AccountRegistry, a Context, an
 * AppConfig and an ItemAdapter of StatusCode. They are forwarded in that order to
 * UiModule.provideUcConnector. get() reads every provider at call time, while
 * proxyProvideUcConnector takes the values directly. A null result becomes a NullPointerException.
 */
package di3;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AddBeneficiary.BeneficiaryDataSource;

public final class UcConnectorFactory implements Factory<BeneficiaryDataSource> {
    public final UiModule uiModule;
    public final Provider<AccountRegistry> accountRegistryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppConfig> appConfigProvider;
    /**
     * Filled from the constructor parameter named source. In UiComponentImpl it is the cached
     * provider that yields the shared use case.
     */
    public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

    public UcConnectorFactory(UiModule uiModule,
                              Provider<AccountRegistry> accountRegistryProvider, Provider<Context> contextProvider,
                              Provider<AppConfig> appConfigProvider, Provider<ItemAdapter<StatusCode>> source) {
        this.uiModule = uiModule;
        this.accountRegistryProvider = accountRegistryProvider;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
        this.itemAdapterProvider = source;
    }

    public static UcConnectorFactory create(UiModule uiModule,
                                            Provider<AccountRegistry> accountRegistryProvider, Provider<Context> contextProvider,
                                            Provider<AppConfig> appConfigProvider, Provider<ItemAdapter<StatusCode>> source) {
        return new UcConnectorFactory(uiModule, accountRegistryProvider, contextProvider, appConfigProvider, source);
    }

    public static BeneficiaryDataSource proxyProvideUcConnector(UiModule instance,
                                                                AccountRegistry accountRegistry, Context context, AppConfig appConfig, ItemAdapter<StatusCode> source) {
        return Preconditions.checkNotNull(instance.provideUcConnector(accountRegistry, context, appConfig, source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BeneficiaryDataSource get() {
        // Providers are read left to right in parameter order. The provider chain is lazy, so
        // reading the item adapter first builds the navigator and the use case if nothing has
        // asked for them yet.
        return Preconditions.checkNotNull(uiModule.provideUcConnector(accountRegistryProvider.get(), contextProvider.get(),
                appConfigProvider.get(), itemAdapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
