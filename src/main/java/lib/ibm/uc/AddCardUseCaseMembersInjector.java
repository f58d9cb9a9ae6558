/*
 * Dagger members injector for AddCardUseCase. It keeps six providers, and injectMembers asks each
 * one once and writes the result into one use case field per provider. The static setters let
 * single fields be set directly, without going through the providers. Nothing is resolved when the
 * injector is built; values are fetched only when injectMembers runs.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class AddCardUseCaseMembersInjector implements MembersInjector<AddCardUseCase> {
  /**
   * Fills the use case's component field, not a field named context.
   */
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<AddCardUseCase.AddCardPresenter> presenterProvider;
  public final Provider<AddCardUseCase.CardRecipientSource> recipientSourceProvider;
  public final Provider<AddCardUseCase.CardsManager> cardsManagerProvider;
  /**
   * Supplies a Customer, which is stored in the field named addressProvider.
   */
  public final Provider<Customer> addressProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public AddCardUseCaseMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddCardUseCase.AddCardPresenter> presenterProvider,
      Provider<AddCardUseCase.CardRecipientSource> recipientSourceProvider,
      Provider<AddCardUseCase.CardsManager> cardsManagerProvider,
      Provider<Customer> addressProvider) {
    // The fields are final, so a built injector always pulls from these same six providers.
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.recipientSourceProvider = recipientSourceProvider;
    this.cardsManagerProvider = cardsManagerProvider;
    this.addressProvider = addressProvider;
  }

  /**
   * Same as calling the constructor with the arguments in the same order.
   */
  public static MembersInjector<AddCardUseCase> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddCardUseCase.AddCardPresenter> presenterProvider,
      Provider<AddCardUseCase.CardRecipientSource> recipientSourceProvider,
      Provider<AddCardUseCase.CardsManager> cardsManagerProvider,
      Provider<Customer> addressProvider) {
    return new AddCardUseCaseMembersInjector(
        contextProvider,
        exceptionHandlerProvider,
        presenterProvider,
        recipientSourceProvider,
        cardsManagerProvider,
        addressProvider);
  }

  @Override
  public void injectMembers(AddCardUseCase instance) {
    // Every provider is asked again on each injection, so instance sharing depends on each
    // binding's scope.
    instance.component = contextProvider.get();
    // component and exceptionHandler are written only here; no static setter below writes them.
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.presenter = presenterProvider.get();
    // recipientSourceProvider fills addressSource. The field name and the provider name differ.
    instance.addressSource = recipientSourceProvider.get();
    instance.cardsManager = cardsManagerProvider.get();
    instance.addressProvider = addressProvider.get();
  }

    /**
     * Each setter writes a single field. setRecipientSource writes addressSource, and
     * setAddressProvider writes the Customer field.
     */
    public static void setCardsManager(AddCardUseCase instance, AddCardUseCase.CardsManager cardsManager) {
    instance.cardsManager = cardsManager;
  }

    /**
     * Takes the Customer value itself rather than a Provider, so no get() call happens.
     */
    public static void setAddressProvider(AddCardUseCase instance, Customer addressProvider) {
    instance.addressProvider = addressProvider;
  }

    public static void setRecipientSource(AddCardUseCase instance, AddCardUseCase.CardRecipientSource recipientSource) {
    instance.addressSource = recipientSource;
  }

    /**
     * Replaces only the presenter; the other fields keep whatever injectMembers or earlier setters
     * stored.
     */
    public static void setPresenter(AddCardUseCase instance, AddCardUseCase.AddCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
