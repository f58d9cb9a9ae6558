/*
 * Dagger members injector for WelleDexViewModel. create wraps the two providers, and each
 * injectMembers call takes a fresh value from both of them and assigns the navigator first, then
 * the use case runner.
 */
package welledex;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class WelleDexViewModelInjector implements MembersInjector<WelleDexViewModel> {
    public final Provider<SessionManager> dependencyProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public WelleDexViewModelInjector(Provider<SessionManager> dependencyProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.dependencyProvider = dependencyProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<WelleDexViewModel> create(Provider<SessionManager> dependencyProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new WelleDexViewModelInjector(dependencyProvider, useCaseProvider);
    }

    @Override
    public void injectMembers(WelleDexViewModel instance) {
        // The navigator field receives the value from the SessionManager provider.
        instance.navigator = dependencyProvider.get();
        injectUseCase(instance, useCaseProvider.get());
    }

    /**
     * Static, so the use case can be assigned without a full injection.
     */
    public static void injectUseCase(WelleDexViewModel instance, UseCaseRunner<StatusCode> useCase) {
        instance.useCase = useCase;
    }
}
