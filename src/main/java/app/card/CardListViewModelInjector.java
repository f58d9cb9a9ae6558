/*
 * Fills the injected fields of a card list view model: injectMembers takes one value from each
 * provider and assigns the navigator, the use case runner and cardRepository in turn. The static
 * helpers set a single field on an existing instance, and create only builds an injector with its
 * type parameters inferred at the call site.
 */
package app.card;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;

import session.SessionManager;

import javax.inject.Provider;

import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public final class CardListViewModelInjector<C extends OwnCard, CVM extends CardItem<C>> implements
    MembersInjector<CardListViewModel<C, CVM>> {
  public final Provider<SessionManager> managerProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<Customer> cardRepositoryProvider;

  public CardListViewModelInjector(
      Provider<SessionManager> managerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Customer> cardRepositoryProvider) {
    this.managerProvider = managerProvider;
    this.useCaseProvider = useCaseProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  public static <C extends OwnCard, CVM extends CardItem<C>> MembersInjector<CardListViewModel<C, CVM>> create(
      Provider<SessionManager> managerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Customer> cardRepositoryProvider) {
    return new CardListViewModelInjector<C, CVM>(managerProvider, useCaseProvider, cardRepositoryProvider);
  }

  @Override
  public void injectMembers(CardListViewModel<C, CVM> instance) {
    // The session manager provider supplies the navigator field inherited from the base view
    // model; unlike the other two fields it has no static helper.
    instance.navigator = managerProvider.get();
    instance.useCase = useCaseProvider.get();
    instance.cardRepository = cardRepositoryProvider.get();
  }

  public static <C extends OwnCard, CVM extends CardItem<C>> void injectUseCase(CardListViewModel<C, CVM> instance,
      UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }

  public static <C extends OwnCard, CVM extends CardItem<C>> void injectCardRepository(CardListViewModel<C, CVM> instance,
      Customer cardRepository) {
    instance.cardRepository = cardRepository;
  }
}
