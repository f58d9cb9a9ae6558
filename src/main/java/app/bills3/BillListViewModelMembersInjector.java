/*
 * Dagger members injector that fills BillListViewModel's navigator and useCase fields from two
 * providers. create builds one from the providers, and injectMembers calls get on each provider
 * once per injection, so the model can only use these fields after it runs.
 */
package app.bills3;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class BillListViewModelMembersInjector implements MembersInjector<BillListViewModel> {
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public BillListViewModelMembersInjector(
        final Provider<SessionManager> repositoryProvider,
        final Provider<UseCaseRunner<StatusCode>> useCaseProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<BillListViewModel> create(
        final Provider<SessionManager> repositoryProvider,
        final Provider<UseCaseRunner<StatusCode>> useCaseProvider
    ) {
        return new BillListViewModelMembersInjector(repositoryProvider, useCaseProvider);
    }

    @Override
    public void injectMembers(final BillListViewModel instance) {
        // The SessionManager supplied here is what the view model uses as its navigator.
        instance.navigator = repositoryProvider.get();
        instance.useCase = useCaseProvider.get();
    }
}
