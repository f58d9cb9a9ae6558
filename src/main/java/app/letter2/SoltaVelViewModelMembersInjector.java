/*
 * Mirrors LetterScreenMembersInjector but targets SoltaVelViewModel2, writing customer where that
 * class writes user. injectMembers takes one value per provider for each target and assigns
 * navigator, customer and useCase in that order; create wraps the constructor, and the two static
 * helpers set customer or useCase directly, with no helper for navigator.
 */
package app.letter2;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Customer;

/**
 * Fills the navigator, customer and useCase fields of a SoltaVelViewModel2, each from its own
 * provider.
 */
public final class SoltaVelViewModelMembersInjector implements MembersInjector<SoltaVelViewModel2> {
    /**
     * Source of the SessionManager written into the target's navigator field.
     */
    public final Provider<SessionManager> dataProvider;
    public final Provider<Customer> modelProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public SoltaVelViewModelMembersInjector(Provider<SessionManager> dataProvider, Provider<Customer> modelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.dataProvider = dataProvider;
        this.modelProvider = modelProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<SoltaVelViewModel2> create(Provider<SessionManager> dataProvider, Provider<Customer> modelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new SoltaVelViewModelMembersInjector(dataProvider, modelProvider, useCaseProvider);
    }

    @Override
    public void injectMembers(SoltaVelViewModel2 instance) {
        // Whether each get returns a new object or a shared one depends on how that provider is
        // bound.
        instance.navigator = dataProvider.get();
        instance.customer = modelProvider.get();
        instance.useCase = useCaseProvider.get();
    }

    /**
     * Sets only customer; navigator and useCase keep whatever values they had.
     */
    public static void injectModel(SoltaVelViewModel2 instance, Customer customer) {
        instance.customer = customer;
    }

    public static void injectUseCase(SoltaVelViewModel2 instance, UseCaseRunner<StatusCode>useCase) {
        instance.useCase = useCase;
    }

}
