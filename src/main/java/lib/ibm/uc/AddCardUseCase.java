/*
 * Runs the add-card flow. The presenter supplies the current card, receives the customer's
 * address, builds an AuthRequest from the recipient list and confirms that request's service entry
 * as the recipient. The cards manager then adds the card, and the presenter shows the card it
 * returns. A CardsManagerException shows the error and retries, while an unconfirmed recipient
 * retries silently. onPrepare hands the use case to the notice listener, and this class adds the
 * cards manager and recipient source as secondary actors.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.biometric2.AuthRequest;
import domain.AddressItem;
import app.inject.CallbackRegistry;
import lib.ibm.model.Address;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public class AddCardUseCase extends BaseUseCase<Void>
{
    public interface CardRecipientSource<E> extends SecondaryActor<E>
    {
        List<AddressItem> getRecipients();
    }

    public interface CardsManager<E> extends SecondaryActor<E>
    {
        OwnCard addCard(OwnCard card, AuthRequest request)
                throws InterruptedException, CardsManagerException, UndoException;
    }

    public interface AddCardPresenter<E> extends PrimaryActor<E>
    {
        OwnCard currentCard();

        void setAddress(Address address);

        AuthRequest createCardRequest(List<AddressItem> recipients)
                throws UndoException, InterruptedException;

        void confirmRecipient(AddressItem recipient)
                throws UndoException, InterruptedException, Unconfirmed;

        void showCard(OwnCard card, AuthRequest request);

        void showError(Exception exception);
    }

    @Inject
    public AddCardPresenter presenter;

    @Inject
    public CardRecipientSource addressSource;

    @Inject
    public CardsManager cardsManager;

    @Inject
    public Customer addressProvider;

    @Override
    public void onExecute() throws InterruptedException, UndoException
    {
        try
        {
            // The card is read before any other step, so the value sent to addCard is the
            // presenter's card at the start of the run.
            OwnCard card = presenter.currentCard();

            // The customer's address is wrapped in a new Address and pushed to the presenter
            // before the request is built.
            presenter.setAddress(new Address(addressProvider.getAddress()));

            AuthRequest request = presenter.createCardRequest(addressSource.getRecipients());
            // If this throws Unconfirmed, the add is skipped and the flow ends through retryRun()
            // without showing an error.
            presenter.confirmRecipient(request.getService());

            // The card returned by addCard replaces the local one, and that returned card is the
            // one showCard receives.
            card = cardsManager.addCard(card, request);
            presenter.showCard(card, request);
            completeRun();
        }
        catch (CardsManagerException exception)
        {
            presenter.showError(exception);
            retryRun();
        }
        catch (Unconfirmed unconfirmed)
        {
            retryRun();
        }
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
        CallbackRegistry.getNoticeListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dispatchers)
    {
        super.onAddPrimaryActors(dispatchers);
        dispatchers.add(presenter);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> callbacks)
    {
        callbacks.add(cardsManager);
        callbacks.add(addressSource);
    }
}
