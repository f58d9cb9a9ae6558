/*
 * Supplies the repository as an ItemAdapter<StatusCode>: get() resolves the AccountsListener and
 * passes it to AccountsModule.provideResultFlow, which returns it unchanged. The static helper
 * throws NullPointerException on a null result. No caching happens here, so sharing depends on the
 * repository provider; AccountComponentImpl passes the memoized one, giving the loader the same
 * listener used as the view.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import accounts.AccountsListener;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import lib.ibm.model.OwnAccount;

public final class ResultFlowFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AccountsModule module;

    public final Provider<AccountsListener<OwnAccount>> repositoryProvider;

    public ResultFlowFactory(AccountsModule module, Provider<AccountsListener<OwnAccount>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return provideResultFlow(module, repositoryProvider.get());
    }

    public static ResultFlowFactory create(AccountsModule module, Provider<AccountsListener<OwnAccount>> repository) {
        return new ResultFlowFactory(module, repository);
    }

    public static ItemAdapter<StatusCode> provideResultFlow(AccountsModule instance, AccountsListener<OwnAccount> repository) {
        return Preconditions.checkNotNull(instance.provideResultFlow(repository), "Cannot return null from a non-@Nullable @Provides method");
    }

}
