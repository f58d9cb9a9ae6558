/*
 * Holds the card list screen state: the loaded cards, their row items and the selected card, and
 * turns card actions into status codes launched on the injected use case runner. Card data arrives
 * through showAccounts, which refills cards and cardItems through the subclass's loadCards,
 * publishes the rows and asks the subclass to show the first card. The selected card is set by
 * setOwnCard or showOwnCard and read back by the contract getters; showOwnCard also publishes its
 * status. Incoming intents trigger a card fetch through the navigator, with this object as the
 * callback target.
 */
package app.card;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.nav.AccountListContracts;
import app.nav.AddressContracts;
import app.nav.AddressEditContracts;
import app.nav.CardContracts;
import app.nav.OwnCardContracts;
import app.nav.PaymentContracts;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Card;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public abstract class CardListViewModel<C extends OwnCard, CVM extends CardItem<C>> extends BaseViewModel implements
        AccountListContracts.AccountListView<OwnCard>,
        OwnCardContracts.OwnCardView,
        CardContracts.CardSource,
        AddressContracts.AddressCardView,
        AddressEditContracts.AddressEditAction,
        SolroTix.TopUpCardProvider,
        PaymentContracts.ProductEmptyView {

    /**
     * Filled by loadCards in subclasses; showAccounts clears both lists before each load, so a new
     * batch replaces the previous one rather than extending it.
     */
    public List<C> cards = new ArrayList<>();
    public List<CVM> cardItems = new ArrayList<>();
    /**
     * Set by member injection; each launch method below dereferences it, so injection must happen
     * before any action is requested.
     */
    @Inject public UseCaseRunner<StatusCode> useCase;
    public MutableLiveData<Enum> statusLiveData;
    public MutableLiveData<List<CVM>> cardItemsLiveData;
    @Inject public Customer cardRepository;
    public C selectedCard;

    public CardListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created lazily on first call so observers and showOwnCard share one instance.
     */
    public MutableLiveData<Enum> getStatusLiveData() {
        if (statusLiveData == null) {
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }

    public void openSettings() {
        useCase.launch(StatusCode.of(22));
    }

    public void requestUnlock() {
        useCase.launch(StatusCode.of(70));
    }

    public void requestIssue() {
        useCase.launch(StatusCode.of(24));
    }

    public void requestLock() {
        // Lock or unlock the selected card (CardUseCase through CardOperations.processCard).
        useCase.launch(StatusCode.of(70));
    }

    public void showPin() {
        // Reset the PIN of the selected card (CardLinkUseCase).
        useCase.launch(StatusCode.of(33));
    }

    public C getSelectedCard() {
        return selectedCard;
    }

    public void requestReissue() {
        useCase.launch(StatusCode.of(79));
    }

    public void requestUnlockConfirm() {
        useCase.launch(StatusCode.of(70));
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        useCase.launch(StatusCode.ofLabeled(2, String.valueOf(2)), String.valueOf(2));
    }

    @Override
    public void onIntentReceived(Object source, Intent intent) {
        // A missing "cards" extra defaults to false, leaving the decision to isCardStep.
        if (intent.getBooleanExtra("cards", false) || isCardStep(intent)) {
            navigator.fetchCards(source, this);
        }
    }

    /** The card flows' steps AppRouter opens on the main screen (codes 24, 33, 70, 79, 80) and the card list (code 2). */
    public boolean isCardStep(Intent intent) {
        return isStepIntent(intent, CardContracts.CardSource.class) || isStepIntent(intent, OwnCardContracts.OwnCardView.class)
                || isStepIntent(intent, AccountListContracts.AccountListView.class)
                || isStepIntent(intent, AddressContracts.AddressCardView.class)
                || isStepIntent(intent, AddressEditContracts.AddressEditAction.class)
                || isStepIntent(intent, SolroTix.TopUpCardProvider.class);
    }

    @Override
    public OwnCard getOwnCard() {
        return selectedCard;
    }

    @Override
    public OwnCard getOwnCard2() {
        // Scans in load order and returns the first INACTIVE card, or null when the list is empty
        // or holds none.
        for (C card : cards) {
            if (card.getStatus2() == Card.Status.INACTIVE) {
                return card;
            }
        }
        return null;
    }

    @Override
    public void setOwnCard(OwnCard card) {
        // Unchecked cast to the subclass's card type; getOwnCard and getCard return whatever is
        // stored here.
        this.selectedCard = (C) card;
    }

    public MutableLiveData<List<CVM>> getCardItemsLiveData() {
        if (cardItemsLiveData == null) {
            cardItemsLiveData = new MutableLiveData<>();
        }
        return cardItemsLiveData;
    }

    @Override
    public void showAccountsLoading() {

    }

    @Override
    public void showAccounts(List<OwnCard> accounts) {
        cards.clear();
        cardItems.clear();
        loadCards(accounts);
        // Posts the cardItems instance itself rather than a copy, so the next showAccounts clears
        // the very list observers hold.
        getCardItemsLiveData().postValue(cardItems);
        // Runs even when loadCards added nothing, so showCardAt implementations receive 0 for an
        // empty list too.
        showCardAt(0);
    }

    public abstract void loadCards(List<OwnCard> accounts);

    @Override
    public void showAccountsEmpty() {

    }

    @Override
    public OwnCard getCard() {
        return selectedCard;
    }

    @Override
    public void showOwnCard(OwnCard card) {
        selectedCard = (C) card;
        // postValue hands the status to the main thread, so this may be called off it; the status
        // is read from the card just stored.
        getStatusLiveData().postValue(selectedCard.getStatus2());
    }

    public abstract void showCardAt(int index);
}
