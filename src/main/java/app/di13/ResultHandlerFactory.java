/*
 * Supplies the repository as a LoadAccounts.AccountsView through
 * AccountsModule.provideResultHandler, which returns its argument; the static helper throws
 * NullPointerException on a null result. AccountComponentImpl calls that helper directly with its
 * memoized repository in createResultHandler. As a result, the view set on each LoadAccounts is
 * the same listener the loader receives.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.LoadAccounts;

public final class ResultHandlerFactory implements Factory<LoadAccounts.AccountsView> {
    public final AccountsModule module;

    public final Provider<AccountsListener<OwnAccount>> repositoryProvider;

    public ResultHandlerFactory(AccountsModule module, Provider<AccountsListener<OwnAccount>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadAccounts.AccountsView get() {
        return provideResultHandler(module, repositoryProvider.get());
    }

    public static ResultHandlerFactory create(AccountsModule module, Provider<AccountsListener<OwnAccount>> repository) {
        return new ResultHandlerFactory(module, repository);
    }

    public static LoadAccounts.AccountsView provideResultHandler(AccountsModule instance, AccountsListener<OwnAccount> repository) {
        return Preconditions.checkNotNull(instance.provideResultHandler(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

}
