/*
 * Fills an AddCard's injected fields from five providers. injectMembers calls get on each provider
 * once and stores the results in component, exceptionHandler, cardManager, view and validator.
 * create is a static factory that forwards its arguments to the constructor. The static setters
 * assign one collaborator on a given instance without using any provider.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardMembersInjector implements MembersInjector<AddCard> {

    public final Provider<ComponentUseCase.UseCaseComponent> baseProvider;

    public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

    public final Provider<AddCard.CardManager> cardManagerProvider;

    public final Provider<AddCard.AddCardView> viewProvider;

    public final Provider<AddCard.CardValidator> validatorProvider;

    /**
     * The constructor only stores the five providers in final fields; no provider is called until
     * injectMembers.
     */
    public AddCardMembersInjector(
            Provider<ComponentUseCase.UseCaseComponent> baseProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddCard.CardManager> cardManagerProvider,
            Provider<AddCard.AddCardView> viewProvider,
            Provider<AddCard.CardValidator> validatorProvider) {
        this.baseProvider = baseProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.cardManagerProvider = cardManagerProvider;
        this.viewProvider = viewProvider;
        this.validatorProvider = validatorProvider;
    }

    public static MembersInjector<AddCard> create(
            Provider<ComponentUseCase.UseCaseComponent> baseProvider,
            Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
            Provider<AddCard.CardManager> cardManagerProvider,
            Provider<AddCard.AddCardView> viewProvider,
            Provider<AddCard.CardValidator> validatorProvider) {
        return new AddCardMembersInjector(
                baseProvider, exceptionHandlerProvider, cardManagerProvider, viewProvider, validatorProvider);
    }

    public static void setCardManager(AddCard instance, AddCard.CardManager cardManager) {
        instance.cardManager = cardManager;
    }

    public static void setView(AddCard instance, AddCard.AddCardView view) {
        instance.view = view;
    }

    /**
     * No static setter exists for component or exceptionHandler; those two are set only through
     * injectMembers.
     */
    public static void setValidator(
            AddCard instance, AddCard.CardValidator validator) {
        instance.validator = validator;
    }

    @Override
    public void injectMembers(AddCard instance) {
        // The base-class fields are filled first, then the three use-case collaborators. Whether
        // each get returns a new or shared object is up to the provider.
        instance.component = baseProvider.get();
        instance.exceptionHandler = exceptionHandlerProvider.get();
        instance.cardManager = cardManagerProvider.get();
        instance.view = viewProvider.get();
        instance.validator = validatorProvider.get();
    }
}
