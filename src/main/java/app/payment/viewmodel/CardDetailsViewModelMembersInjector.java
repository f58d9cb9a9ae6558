/*
 * Fills the injected members of a CardDetailsViewModel: injectMembers puts a SessionManager into
 * the inherited navigator field and a presenter into presenter, taking each from its Provider at
 * call time. create and the constructor only store the two providers, and the static
 * injectPresenter sets the presenter on its own.
 */
package app.payment.viewmodel;

import app.nav.CardContracts;
import session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardDetailsViewModelMembersInjector implements MembersInjector<CardDetailsViewModel> {
    public final Provider<SessionManager> contextProvider;

    public final Provider<CardContracts.CardPresenter> presenterProvider;

    public CardDetailsViewModelMembersInjector(Provider<SessionManager> contextProvider, Provider<CardContracts.CardPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardDetailsViewModel> create(Provider<SessionManager> contextProvider, Provider<CardContracts.CardPresenter> presenterProvider) {
        return new CardDetailsViewModelMembersInjector(contextProvider, presenterProvider);
    }

    public static void injectPresenter(CardDetailsViewModel instance, CardContracts.CardPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(CardDetailsViewModel instance) {
        // get() runs on every injectMembers call, so whether instances share a navigator or a
        // presenter depends on how the providers are scoped.
        instance.navigator = contextProvider.get();
        injectPresenter(instance, presenterProvider.get());
    }
}
