/*
 * Links an own card to its holder in two stages. onExecute reads the unlinked card from the view,
 * fetches the holder through the gateway and shows it. It then asks the view for address details,
 * links the card through the gateway and has the view save the result. A linking failure leads to
 * a retry, while a holder-lookup failure leads to an abort. onPrepare registers the instance with
 * the session provider from CallbackRegistry.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import ai.AddressData;
import app.inject.CallbackRegistry;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public class CardLinkUseCase extends BaseUseCase<Void> {

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            // unlinkedCard is used twice, for the holder lookup and as the first argument to
            // linkCard, so the same card object reaches both gateway calls.
            OwnCard unlinkedCard = view.getCard();
            Customer cardHolder = gateway.fetchCardHolder(unlinkedCard);
            view.showLinkResult(cardHolder);
            AddressData cardDetails = view.getCardDetails();
            OwnCard linkedCard = gateway.linkCard(unlinkedCard, cardDetails);
            // saveCard receives the OwnCard that linkCard returns.
            view.saveCard(linkedCard);
            completeRun();
        } catch (CardsManagerException e) {
            view.showError(e);
            retryRun();
        } catch (RetrieveCardHolderDetailsException e) {
            view.showError(e);
            abortRun();
        }
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // view and gateway stay null until this injection runs. onAddPrimaryActors and onAddSecondaryActors add whatever the fields
        // hold at the moment they are called.
        CallbackRegistry.getSessionProvider().setSession(this);
    }

    public interface CardLinkView<E> extends PrimaryActor<E> {

        void showLinkResult(Customer cardHolder);

        void showError(Exception e);

        OwnCard getCard();

        void saveCard(OwnCard linkedCard) throws UndoException, InterruptedException;

        AddressData getCardDetails() throws UndoException, InterruptedException;
    }

    @Inject public CardLinkView view;

    public interface CardLinkGateway<E> extends SecondaryActor<E> {

        Customer fetchCardHolder(OwnCard unlinkedCard) throws InterruptedException, RetrieveCardHolderDetailsException, UndoException;

        OwnCard linkCard(OwnCard unlinkedCard, AddressData cardDetails) throws InterruptedException, CardsManagerException, UndoException;
    }

    @Inject public CardLinkGateway gateway;

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
    }
}
