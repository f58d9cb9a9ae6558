/*
 * Builds AccountsListener instances for Dagger injection and reads the Navigator from its provider
 * on each get. Every get call returns a new listener, so listeners are never shared.
 */
package accounts;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.ibm.model.OwnAccount;

public final class AccountsListenerFactory<A extends OwnAccount> implements Factory<AccountsListener<A>> {

    public final Provider<Navigator> navigatorProvider;

    public AccountsListenerFactory(Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static <A extends OwnAccount> AccountsListenerFactory<A> create(Provider<Navigator> navigatorProvider) {
        return new AccountsListenerFactory<>(navigatorProvider);
    }

    @Override
    public AccountsListener<A> get() {
        return new AccountsListener<>(navigatorProvider.get());
    }
}
