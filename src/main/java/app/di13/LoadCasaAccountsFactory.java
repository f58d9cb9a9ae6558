/*
 * Builds the loader from the module: get() resolves its five providers and passes the results to
 * the module method through the static helper, which rejects a null result. With no outer cache,
 * each get() makes a new LoadCasaAccountsUseCase; AccountComponentImpl wraps this factory in
 * DoubleCheck to keep one per component.
 */
package app.di13;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import lib.ibm.model.Customer;
import lib.ibm.uc.LoadAccounts;

public final class LoadCasaAccountsFactory implements Factory<LoadAccounts.AccountsLoader> {
    public final AccountsModule module;

    public final Provider<AccountRegistry> presenterProvider;

    public final Provider<Customer> accountModelProvider;

    public final Provider<Context> contextProvider;

    public final Provider<AppConfig> sessionProvider;

    public final Provider<ItemAdapter<StatusCode>> observableProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get().
     */
    public LoadCasaAccountsFactory(AccountsModule module, Provider<AccountRegistry> presenterProvider, Provider<Customer> accountModelProvider, Provider<Context> contextProvider, Provider<AppConfig> sessionProvider, Provider<ItemAdapter<StatusCode>> observableProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.accountModelProvider = accountModelProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.observableProvider = observableProvider;
    }

    @Override
    public LoadAccounts.AccountsLoader get() {
        // The providers are read in the module method's parameter order: registry, customer,
        // context, config, then the item adapter.
        return provideLoadCasaAccounts(module, presenterProvider.get(), accountModelProvider.get(), contextProvider.get(), sessionProvider.get(), observableProvider.get());
    }

    public static LoadCasaAccountsFactory create(AccountsModule module, Provider<AccountRegistry> presenter, Provider<Customer> accountModel, Provider<Context> context, Provider<AppConfig> session, Provider<ItemAdapter<StatusCode>> observable) {
        return new LoadCasaAccountsFactory(module, presenter, accountModel, context, session, observable);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null; otherwise
     * returns the loader unchanged.
     */
    public static LoadAccounts.AccountsLoader provideLoadCasaAccounts(AccountsModule instance, AccountRegistry presenter, Customer accountModel, Context context, AppConfig session, ItemAdapter<StatusCode> observable) {
        return Preconditions.checkNotNull(instance.provideLoadCasaAccounts(presenter, accountModel, context, session, observable), "Cannot return null from a non-@Nullable @Provides method");
    }
}
