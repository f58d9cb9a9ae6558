/*
 * Dagger members injector for TransactionsViewModel. It holds providers for the session manager,
 * the router and useCase. injectMembers pulls one instance from each provider per call and writes
 * them into the view model's navigator, router and useCase fields. create is a static factory for
 * the injector. The two static inject methods each set a single field and work without an injector
 * instance.
 */
package app.accounts2;

import app.banking.StatusCode;
import session.SessionManager;
import app.tracking.EventTracker;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.OwnAccount;

public final class TransactionsViewModelInjector<A extends OwnAccount, AVM extends AccountViewModel<A>> implements MembersInjector<TransactionsViewModel<A, AVM>> {

    public final Provider<SessionManager> busProvider;
    public final Provider<UseCaseRunner<StatusCode>> routerProvider;
    public final Provider<EventTracker> useCaseProvider;

    public TransactionsViewModelInjector(Provider<SessionManager> busProvider, Provider<UseCaseRunner<StatusCode>> routerProvider, Provider<EventTracker> useCaseProvider) {
        this.busProvider = busProvider;
        this.routerProvider = routerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Wraps the three providers without calling them; each get happens only inside injectMembers.
     */
    public static <A extends OwnAccount, AVM extends AccountViewModel<A>> MembersInjector<TransactionsViewModel<A, AVM>> create(Provider<SessionManager> busProvider, Provider<UseCaseRunner<StatusCode>> routerProvider, Provider<EventTracker> useCaseProvider) {
        return new TransactionsViewModelInjector<>(busProvider, routerProvider, useCaseProvider);
    }

    public static <A extends OwnAccount, AVM extends AccountViewModel<A>> void injectUseCase(TransactionsViewModel<A, AVM> instance, EventTracker useCase) {
        instance.useCase = useCase;
    }

    public static <A extends OwnAccount, AVM extends AccountViewModel<A>> void injectRouter(TransactionsViewModel<A, AVM> instance, UseCaseRunner<StatusCode> router) {
        instance.router = router;
    }

    @Override
    public void injectMembers(TransactionsViewModel<A, AVM> instance) {
        // The navigator is set directly, while router and useCase go through the static helpers.
        instance.navigator = busProvider.get();
        injectRouter(instance, routerProvider.get());
        injectUseCase(instance, useCaseProvider.get());
    }
}
