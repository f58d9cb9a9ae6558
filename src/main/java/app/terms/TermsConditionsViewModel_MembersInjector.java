/*
 * Fills a TermsConditionsViewModel's injected fields from two providers. injectMembers calls get()
 * on each provider per call, assigning the session manager to navigator and passing the use-case
 * runner to the static injectUseCase. create is a static factory with the same effect as the
 * constructor.
 */
package app.terms;

import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class TermsConditionsViewModel_MembersInjector implements MembersInjector<TermsConditionsViewModel> {
    public final Provider<SessionManager> dependencyProvider;

    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public TermsConditionsViewModel_MembersInjector(
            Provider<SessionManager> dependencyProvider,

            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.dependencyProvider = dependencyProvider;

        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(TermsConditionsViewModel instance) {
        // navigator is inherited rather than declared in the view model, and it must be set before
        // any intent handler routes through it.
        instance.navigator = dependencyProvider.get();
        injectUseCase(instance, useCaseProvider.get());
    }

    public static MembersInjector<TermsConditionsViewModel> create(
            Provider<SessionManager> dependencyProvider,

            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new TermsConditionsViewModel_MembersInjector(
                dependencyProvider,

                useCaseProvider);
    }

    /**
     * Static, so callers can set just useCase without going through a provider.
     */
    public static void injectUseCase(TermsConditionsViewModel instance, UseCaseRunner<StatusCode> useCase) {
        instance.useCase = useCase;
    }
}
