package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;

/**
 * Processes the card taken from the view while showing progress, then shows the resulting card.
 */

public class CardUseCase extends BaseUseCase<Void> {

    @Inject public CardProcessor processor;

    @Inject public CardView view;

    /**
     * hideProgress runs on both the success and the CardsManagerException path, so the error is
     * shown after progress is hidden. Both paths end with completeRun().
     */
    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            OwnCard input = view.getCard();
            view.showProgress();
            OwnCard ownCard = processor.processCard(input);
            view.hideProgress();
            view.showCard(ownCard);
            completeRun();
        } catch (CardsManagerException e) {
            view.hideProgress();
            view.showError(e);
            completeRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Unlike PayBeneficiary and LoadAccounts, the listener here is obtained without getInstanceId().
        app.inject.CallbackRegistry.getBatchListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    /**
     * Does not call super, so processor is the only entry added here.
     */
    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> gateways) {
        gateways.add(processor);
    }

    public interface CardView<E> extends PrimaryActor<E> {

        void showError(Exception e);

        void showProgress();

        void hideProgress();

        OwnCard getCard();

        void showCard(OwnCard ownCard);
    }

    public interface CardProcessor<E> extends SecondaryActor<E> {

        OwnCard processCard(OwnCard card) throws InterruptedException, CardsManagerException, UndoException;
    }

}
