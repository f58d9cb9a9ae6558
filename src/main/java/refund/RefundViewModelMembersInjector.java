/*
 * Dagger members injector that fills RefundViewModel's two injected fields from providers, asking
 * each provider for a value on every injectMembers call.
 */
package refund;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;
import session.SessionManager;

import javax.inject.Provider;

public final class RefundViewModelMembersInjector implements MembersInjector<RefundViewModel> {
    /**
     * Supplies the SessionManager.
     */
    public final Provider<SessionManager> dependencyProvider;

    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public RefundViewModelMembersInjector(
           Provider<SessionManager> dependencyProvider,
           Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.dependencyProvider = dependencyProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public void injectMembers(RefundViewModel instance) {
        // The session manager is set directly and the runner through injectUseCase, which is
        // public and static so it can be called on its own.
        instance.sessionManager = dependencyProvider.get();
    injectUseCase(instance, useCaseProvider.get());
    }

    public static MembersInjector<RefundViewModel> create(
           Provider<SessionManager> dependencyProvider,
           Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        // Static factory equivalent to the constructor.
        return new RefundViewModelMembersInjector(dependencyProvider, useCaseProvider);
    }

    public static void injectUseCase(RefundViewModel i, UseCaseRunner<StatusCode> useCase){
        i.useCase = useCase;
    }
}
