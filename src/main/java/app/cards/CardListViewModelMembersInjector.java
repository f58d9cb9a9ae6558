/*
 * Fills a CardListViewModel's navigator, useCase and cardRepository fields from three providers,
 * following Dagger's MembersInjector contract. create is a static factory around the same
 * constructor, and injectMembers asks each provider for a value at the moment of injection, so the
 * view model receives whatever instance the provider supplies then rather than one captured when
 * this injector was built.
 */
package app.cards;

import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;

import dagger.MembersInjector;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class CardListViewModelMembersInjector implements MembersInjector<CardListViewModel> {

    public final Provider<SessionManager> navigator;
    public final Provider<UseCaseRunner<StatusCode>> useCase;
    public final Provider<Customer> cardRepository;

    public CardListViewModelMembersInjector(Provider<SessionManager> navigator,
                                            Provider<UseCaseRunner<StatusCode>> useCase,
                                            Provider<Customer> cardRepository
    ) {
        this.navigator = navigator;
        this.useCase = useCase;
        this.cardRepository = cardRepository;
    }

    public static MembersInjector<CardListViewModel> create(
            Provider<SessionManager> navigator,
            Provider<UseCaseRunner<StatusCode>> useCase,
            Provider<Customer> cardRepository) {
        return new CardListViewModelMembersInjector(navigator, useCase, cardRepository);
    }

    @Override
    public void injectMembers(CardListViewModel instance) {
        instance.navigator = navigator.get();
        instance.useCase = useCase.get();
        instance.cardRepository = cardRepository.get();
    }
}
