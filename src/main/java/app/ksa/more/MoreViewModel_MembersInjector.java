/*
 * Fills MoreViewModel's injectable fields from two providers. injectMembers sets navigator from
 * the SessionManager provider and useCase from the runner provider, calling get() on each provider
 * once per call. create is a static factory for the constructor, and injectUseCase sets only the
 * runner on an existing instance, leaving navigator as it was.
 */
package app.ksa.more;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class MoreViewModel_MembersInjector implements MembersInjector<MoreViewModel> {
    public final Provider<SessionManager> provider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public MoreViewModel_MembersInjector(Provider<SessionManager> provider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.provider = provider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<MoreViewModel> create(Provider<SessionManager> provider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new MoreViewModel_MembersInjector(provider, useCaseProvider);
    }

    public static void injectUseCase(MoreViewModel instance, UseCaseRunner<StatusCode> useCase) {
        instance.useCase = useCase;
    }

    @Override
    public void injectMembers(MoreViewModel instance) {
        // navigator is declared outside this file; here it receives whatever the SessionManager
        // provider returns.
        instance.navigator = this.provider.get();
        instance.useCase = this.useCaseProvider.get();
    }
}
