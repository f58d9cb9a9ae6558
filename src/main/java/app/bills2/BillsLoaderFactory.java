/*
 * Dagger factory that builds a BillsLoader from four providers. get() asks each provider for a
 * value on every call and passes the registry, context, configuration and item adapter to the
 * constructor in that order. Each call therefore returns a new BillsLoader, and a provider that
 * hands out fresh objects gives each loader its own dependencies. newInstance only wraps the four
 * providers in a new factory.
 */
package app.bills2;

import config.AppConfig;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillsLoaderFactory implements Factory<BillsLoader> {

    public final Provider<AccountRegistry> billsProvider;

    public final Provider<Context> contextProvider;

    public final Provider<AppConfig> userPrefsProvider;

    public final Provider<ItemAdapter<StatusCode>> viewProvider;

    public BillsLoaderFactory(Provider<AccountRegistry> billsProvider, Provider<Context> contextProvider, Provider<AppConfig> userPrefsProvider, Provider<ItemAdapter<StatusCode>> viewProvider) {
        this.billsProvider = billsProvider;
        this.contextProvider = contextProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public BillsLoader get() {
        return new BillsLoader(billsProvider.get(), contextProvider.get(), userPrefsProvider.get(), viewProvider.get());
    }

    public static BillsLoaderFactory newInstance(Provider<AccountRegistry> billsProvider, Provider<Context> contextProvider, Provider<AppConfig> userPrefsProvider, Provider<ItemAdapter<StatusCode>> viewProvider) {
        return new BillsLoaderFactory(billsProvider, contextProvider, userPrefsProvider, viewProvider);
    }
}
