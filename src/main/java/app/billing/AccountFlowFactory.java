/*
 * Supplies NoPayingAccountsFlow objects to the injection graph. Each get() call reads a Context
 * and a Navigator from the two providers and builds a fresh flow, with no caching of its own.
 */
package app.billing;

import android.content.Context;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class AccountFlowFactory implements Factory<NoPayingAccountsFlow> {
    public final Provider<Context> contextProvider;

    public final Provider<Navigator> flowControllerProvider;

    public AccountFlowFactory(Provider<Context> contextProvider, Provider<Navigator> flowControllerProvider) {
        this.contextProvider = contextProvider;
        this.flowControllerProvider = flowControllerProvider;
    }

    @Override
    public NoPayingAccountsFlow get() {
        // The providers are read on every call, so any scoping comes from the providers passed in;
        // in BillComponentImpl the navigator provider is cached.
        return newInstance(contextProvider.get(), flowControllerProvider.get());
    }

    public static AccountFlowFactory create(Provider<Context> contextProvider, Provider<Navigator> flowControllerProvider) {
        return new AccountFlowFactory(contextProvider, flowControllerProvider);
    }

    public static NoPayingAccountsFlow newInstance(Context context, Navigator flowController) {
        return new NoPayingAccountsFlow(context, flowController);
    }
}
