/*
 * Members injector for AccountOperationViewModel. It holds two providers, and on each
 * injectMembers call it takes a value from each and writes it into the view model's public fields.
 * create is a static factory that is equivalent to the constructor.
 */
package app.account;

import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

public final class AccountOperationViewModelInjector implements MembersInjector<AccountOperationViewModel> {
    public final Provider<SessionManager> analyticsProvider;
    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public AccountOperationViewModelInjector(

        Provider<SessionManager> analyticsProvider,

        Provider<UseCaseRunner<StatusCode>> useCaseProvider) {

        this.analyticsProvider = analyticsProvider;

        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<AccountOperationViewModel> create(

        Provider<SessionManager> analyticsProvider,

        Provider<UseCaseRunner<StatusCode>> useCaseProvider) {

        return new AccountOperationViewModelInjector(

            analyticsProvider,

            useCaseProvider);

    }

    @Override
    public void injectMembers(AccountOperationViewModel instance) {

        // The provider named analyticsProvider supplies the SessionManager that fills the
        // inherited navigator field.
        instance.navigator = analyticsProvider.get();

        instance.useCase = useCaseProvider.get();

    }

    /**
     * Sets only useCase and leaves navigator untouched, for callers that inject that one field on
     * its own.
     */
    public static void injectUseCase(AccountOperationViewModel instance, UseCaseRunner<StatusCode> useCase) {
        instance.useCase = useCase;
    }

}
