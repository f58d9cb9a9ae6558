/*
 * Supplies the ItemAdapter for status codes by handing a NoPayingAccountsFlow from its provider to
 * BillModule.provideRouter, which returns it unchanged.
 */
package app.billing;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class ProvideRouterFactory implements Factory<ItemAdapter<StatusCode>> {
    public final BillModule module;

    public final Provider<NoPayingAccountsFlow> flowProvider;

    public ProvideRouterFactory(BillModule module, Provider<NoPayingAccountsFlow> flowProvider) {
        this.module = module;
        this.flowProvider = flowProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return provideRouter(module, flowProvider.get());
    }

    public static ProvideRouterFactory create(BillModule module, Provider<NoPayingAccountsFlow> flowProvider) {
        return new ProvideRouterFactory(module, flowProvider);
    }

    /**
     * Takes an Object and casts it, so anything other than a NoPayingAccountsFlow throws
     * ClassCastException before the module is called. A null passes the cast, and the null result
     * then throws NullPointerException.
     */
    public static ItemAdapter<StatusCode> provideRouter(BillModule instance, Object router) {
        return Preconditions.checkNotNull(instance.provideRouter((NoPayingAccountsFlow) router), "Cannot return null from a non-@Nullable @Provides method");
    }
}
