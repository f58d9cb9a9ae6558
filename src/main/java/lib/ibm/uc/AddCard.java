/*
 * Runs an add-card flow. It reads the card and its details from the view, validates the details
 * and has the card manager add the card. It then reads and validates an address request and
 * submits the card with it while progress shows. On success the returned card is shown and the run
 * completes. Each of the four caught failure types hides progress, shows the error and retries the
 * run; UndoException and InterruptedException propagate. The view is registered as a dispatcher,
 * and the manager and validator as callbacks.
 */
package lib.ibm.uc;

import ai.AddressData;
import fields.CardDetails;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;
import lib.ibm.model.OwnCard;

public class AddCard extends BaseUseCase<Void> {

    @Inject public AddCardView view;
    @Inject public CardManager cardManager;
    @Inject public CardValidator validator;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            OwnCard cardIn = view.getCard();
            CardDetails cardDetails = view.getCardDetails();
            validator.validateCardDetails(cardDetails);
            // The card returned by addCard replaces cardIn, so submitCard gets the card as the
            // manager returned it, not as the view gave it.
            cardIn = cardManager.addCard(cardIn, cardDetails);

            AddressData cardRequest = view.getCardRequest();
            validator.validateCardRequest(cardRequest);
            // Progress is shown only around submitCard, after both validations have passed.
            view.showProgress();
            OwnCard cardOut = cardManager.submitCard(cardIn, cardRequest);

            view.hideProgress();
            view.showCard(cardOut);
            completeRun();
        } catch (ValidationException | InvalidCardNumberException | InvalidCardExpiryDateException | CardsManagerException e) {
            // hideProgress also runs when the failure came before showProgress, such as a failed
            // details validation.
            view.hideProgress();
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // After base setup, this use case is handed to the registry's action listener.
        CallbackRegistry.getActionListener().onEvent(this);
    }

    @Override
    public void registerDispatchers(Set<com.morkim.tectonic.usecase.PrimaryActor> dispatchers){
        super.registerDispatchers(dispatchers);
        dispatchers.add(view);
    }

    @Override
    public void registerCallbacks(Set<SecondaryActor> callbacks) {
        callbacks.add(cardManager);
        callbacks.add(validator);
    }

    public interface AddCardView<E, CV extends CardDetails> extends PrimaryActor<E> {

        void showError(Exception e);

        void showProgress();

        void hideProgress();

        CV getCardDetails() throws UndoException, InterruptedException;

        OwnCard getCard() throws UndoException, InterruptedException;

        void showCard(OwnCard card) throws UndoException, InterruptedException;

        AddressData getCardRequest() throws UndoException, InterruptedException;
    }

    public interface CardManager<E, CV extends CardDetails> extends SecondaryActor<E> {

        OwnCard addCard(OwnCard cardIn, CV cardDetails) throws InterruptedException, InvalidCardNumberException, InvalidCardExpiryDateException, UndoException;

        OwnCard submitCard(OwnCard cardIn, AddressData cardRequest) throws InterruptedException, CardsManagerException, UndoException;
    }

    public interface CardValidator<E, CV extends CardDetails> extends SecondaryActor<E> {

        void validateCardDetails(CV cardDetails) throws ValidationException;

        void validateCardRequest(AddressData cardRequest) throws ValidationException;

    }
}
