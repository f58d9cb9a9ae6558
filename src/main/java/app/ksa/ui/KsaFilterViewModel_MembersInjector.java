/*
 * Sets KsaFilterViewModel's fields from two providers. injectMembers assigns navigator from a
 * SessionManager provider and accountRepository from an AccountRegistry provider, with one get()
 * call each. create wraps the constructor, and injectAccountRepository sets only the registry,
 * leaving navigator untouched.
 */
package app.ksa.ui;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.AccountRegistry;

import javax.inject.Provider;

public final class KsaFilterViewModel_MembersInjector implements MembersInjector<KsaFilterViewModel> {
    public final Provider<SessionManager> provider;
    public final Provider<AccountRegistry> accountRepositoryProvider;

    public KsaFilterViewModel_MembersInjector(Provider<SessionManager> provider, Provider<AccountRegistry> accountRepositoryProvider) {
        this.provider = provider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static MembersInjector<KsaFilterViewModel> create(Provider<SessionManager> provider, Provider<AccountRegistry> accountRepositoryProvider) {
        return new KsaFilterViewModel_MembersInjector(provider, accountRepositoryProvider);
    }

    public static void injectAccountRepository(KsaFilterViewModel instance, AccountRegistry accountRepository) {
        instance.accountRepository = accountRepository;
    }

    @Override
    public void injectMembers(KsaFilterViewModel instance) {
        // navigator belongs to the base view model; here it receives the SessionManager instance.
        instance.navigator = this.provider.get();
        instance.accountRepository = this.accountRepositoryProvider.get();
    }
}
