/*
 * Each injectMembers call takes one value from each of the three providers and writes navigator,
 * user and useCase in that order; create is a static factory with the constructor's arguments. The
 * two static helpers set user or useCase directly, without a provider, and no such helper exists
 * for navigator.
 */
package app.letter2;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Customer;

/**
 * Fills the navigator, user and useCase fields of a SoltaVelViewModel, each from its own
 * provider.
 */
public final class LetterScreenMembersInjector implements MembersInjector<SoltaVelViewModel> {
    /**
     * Source of the SessionManager written into the target's navigator field.
     */
    public final Provider<SessionManager> dataProvider;
    public final Provider<Customer> modelProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public LetterScreenMembersInjector(Provider<SessionManager> dataProvider, Provider<Customer> modelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.dataProvider = dataProvider;
        this.modelProvider = modelProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<SoltaVelViewModel> create(Provider<SessionManager> dataProvider, Provider<Customer> modelProvider, Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new LetterScreenMembersInjector(dataProvider, modelProvider, useCaseProvider);
    }

    @Override
    public void injectMembers(SoltaVelViewModel instance) {
        // Whether each get returns a new object or a shared one depends on how that provider is
        // bound.
        instance.navigator = dataProvider.get();
        instance.user = modelProvider.get();
        instance.useCase = useCaseProvider.get();
    }

    /**
     * Writes the field named user, whatever the parameter is called.
     */
    public static void injectModel(SoltaVelViewModel instance, Customer model) {
        instance.user = model;
    }

    public static void injectUseCase(SoltaVelViewModel instance, UseCaseRunner<StatusCode>useCase) {
        instance.useCase = useCase;
    }

}
