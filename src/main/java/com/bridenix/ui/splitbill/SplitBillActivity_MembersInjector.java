/*
 * Dagger members injector that fills the account registry field of a SplitBillActivity. Each
 * injectMembers call fetches a value from the provider and hands it to the static setter, which
 * writes the public field directly.
 */
package com.bridenix.ui.splitbill;

import app.banking.AccountRegistry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitBillActivity_MembersInjector implements MembersInjector<SplitBillActivity> {
    public final Provider<AccountRegistry> accountRepositoryProvider;

    public SplitBillActivity_MembersInjector(Provider<AccountRegistry> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static MembersInjector<SplitBillActivity> create(Provider<AccountRegistry> accountRepositoryProvider) {
        return new SplitBillActivity_MembersInjector(accountRepositoryProvider);
    }

    @Override
    public void injectMembers(SplitBillActivity instance) {
        // The provider is asked again on every call, so whether instances share one registry
        // depends on the provider's binding scope.
        injectAccountRepository(instance, accountRepositoryProvider.get());
    }

    public static void injectAccountRepository(SplitBillActivity instance, AccountRegistry accountRepository) {
        instance.accountRepository = accountRepository;
    }
}
