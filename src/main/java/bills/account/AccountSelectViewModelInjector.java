/*
 * Dagger members injector for AccountSelectViewModel: injectMembers fills the inherited navigator
 * field with a session manager and the repository field with an account registry, fetching each
 * from its provider on every call.
 */
package bills.account;

import dagger.MembersInjector;

import app.banking.AccountRegistry;

import session.SessionManager;

import javax.inject.Provider;

public final class AccountSelectViewModelInjector implements MembersInjector<AccountSelectViewModel> {
    public final Provider<SessionManager> sessionProvider;
    public final Provider<AccountRegistry> repositoryProvider;

    public AccountSelectViewModelInjector(Provider<SessionManager> sessionProvider, Provider<AccountRegistry> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(AccountSelectViewModel instance) {
        // Both fields are set here; injectRepository below sets only repository and leaves
        // navigator untouched.
        instance.navigator = sessionProvider.get();
        instance.repository = repositoryProvider.get();
    }

    public static MembersInjector<AccountSelectViewModel> create(Provider<SessionManager> sessionProvider,
                                                                 Provider<AccountRegistry> repositoryProvider) {
        // Equivalent to calling the constructor with the same two providers.
        return new AccountSelectViewModelInjector(sessionProvider, repositoryProvider);
    }

    public static void injectRepository(AccountSelectViewModel instance, AccountRegistry repository) {
        instance.repository = repository;
    }
}
