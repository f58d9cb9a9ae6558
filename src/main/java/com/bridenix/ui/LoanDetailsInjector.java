/*
 * Dagger members injector for LoanDetailsActivity: injectMembers takes a value from the provider
 * on every call and assigns it to the activity's loanService field, while the static injectService
 * assigns a given instance directly, bypassing the provider.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import javax.inject.Provider;

public final class LoanDetailsInjector implements MembersInjector<LoanDetailsActivity> {
    public final Provider<AccountRegistry> provider;

    public LoanDetailsInjector(Provider<AccountRegistry> provider) {
        this.provider = provider;
    }

    public static MembersInjector<LoanDetailsActivity> create(Provider<AccountRegistry> provider) {
        return new LoanDetailsInjector(provider);
    }

    @Override
    public void injectMembers(LoanDetailsActivity instance) {
        instance.loanService = provider.get();
    }

    public static void injectService(LoanDetailsActivity instance, AccountRegistry loanService) {
        instance.loanService = loanService;
    }
}
