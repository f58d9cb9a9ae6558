/*
 * Fills the injected members of a CredentialsViewModel from three Providers: a SessionManager into
 * the inherited navigator field, then the presenter, then the input validator. create and the
 * constructor only keep the providers. Each of the two static inject methods sets a single field,
 * so a caller can set the presenter or the validator alone.
 */
package app.payment.viewmodel;

import app.nav.CardContracts;
import session.SessionManager;

import com.bridenix.ui.InputValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CredentialsViewModelMembersInjector implements MembersInjector<CredentialsViewModel> {
    public final Provider<SessionManager> contextProvider;

    public final Provider<CardContracts.CardPresenter> presenterProvider;

    public final Provider<InputValidator> inputValidatorProvider;

    public CredentialsViewModelMembersInjector(Provider<SessionManager> contextProvider, Provider<CardContracts.CardPresenter> presenterProvider, Provider<InputValidator> inputValidatorProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
        this.inputValidatorProvider = inputValidatorProvider;
    }

    public static MembersInjector<CredentialsViewModel> create(Provider<SessionManager> contextProvider, Provider<CardContracts.CardPresenter> presenterProvider, Provider<InputValidator> inputValidatorProvider) {
        return new CredentialsViewModelMembersInjector(contextProvider, presenterProvider, inputValidatorProvider);
    }

    public static void injectPresenter(CredentialsViewModel instance, CardContracts.CardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectInputValidator(CredentialsViewModel instance, InputValidator inputValidator) {
        instance.inputValidator = inputValidator;
    }

    @Override
    public void injectMembers(CredentialsViewModel instance) {
        // Each provider's get() runs again on every injectMembers call; the three fields are
        // assigned independently, so the order matters only if a get() has side effects.
        instance.navigator = contextProvider.get();
        injectPresenter(instance, presenterProvider.get());
        injectInputValidator(instance, inputValidatorProvider.get());
    }
}
