/*
 * Links an own card through two executor sub-flows. getCardDetails executes a load step under
 * CARD_LOAD_ID, and setAddressEditData stores card data under that key. saveCard executes a save
 * step under CARD_SAVE_ID, which onAddressEditStart can also run. getCard reads the card from an
 * AddressEditAction created through the navigator. attach must come first, since the code checks
 * read currentState and use useCaseRunner; clear on stop or destroy finishes both steps.
 */
package app.data;

import ai.AddressData;

import android.content.Context;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;
import app.nav.AddressEditContracts.AddressEditAction;
import app.nav.AddressEditContracts.AddressEditCallback;
import app.nav.AddressEditContracts.AddressEditLoadCallback;
import app.nav.AddressEditContracts.AddressEditPresenter;
import app.nav.AddressEditContracts.AddressEditSource;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Navigator;
import navigation.Step;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.CardLinkUseCase.CardLinkView;

/**
 * Presenter for the card load and save steps. Most actions take effect only when the attached
 * state's code is 33.
 */
public class OwnCardUseCase implements CardLinkView<StatusCode>, AddressEditPresenter, ItemAdapter<StatusCode> {

    /**
     * Executor keys from UuidStore for this class with indexes 1 and 2.
     */
    public static final UUID CARD_LOAD_ID = UuidStore.getOrCreateUuid(1, OwnCardUseCase.class);
    public static final UUID CARD_SAVE_ID = UuidStore.getOrCreateUuid(2, OwnCardUseCase.class);

    public final Navigator factory;

    public UseCaseExecutor useCaseRunner;
    /**
     * Supplies the card for getCard; it is created only there and reset to null by clear.
     */
    public AddressEditCallback cardService;

    //Component State
    public StatusCode currentState;
    public AddressEditLoadCallback cardStep;
    public AddressEditSource saveStep;

    @Inject
    public OwnCardUseCase(Context context, Navigator factory) {
        this.factory = factory;
    }

    @Override
    public void onViewDetached(Step arg0, boolean arg1) {
        // no op
    }

    @Override
    public void onStop(StatusCode arguments) {
        clear();
    }

    @Override
    public void addItem(StatusCode arguments) {
        // Before the load step exists, both addItem and removeItem do nothing.
        if (cardStep != null) {
            cardStep.onCancel();
        }
    }

    @Override
    public void removeItem(StatusCode arguments) {
        if (cardStep != null) {
            cardStep.onSuccess();
        }
    }

    @Override
    public void onDestroy(StatusCode arguments) {
        clear();
    }

    /**
     * Only code 33 starts the save flow. Any other code ignores the request.
     */
    @Override
    public void onAddressEditStart() {
        if (currentState.getCode() == 33) {
            useCaseRunner.run(CARD_SAVE_ID);
        }
    }

    @Override
    public void attach(StatusCode arguments, UseCaseExecutor currentRunner) {
        this.currentState = arguments;
        this.useCaseRunner = currentRunner;
    }

    @Override
    public void insertItem(StatusCode arguments, int index) {

    }

    @Override
    public void showLinkResult(Customer result) {

    }

    @Override
    public void showError(Exception error) {
        // Errors are shown and the executor reset only while the load step exists; otherwise they
        // are dropped.
        if (cardStep != null) {
            cardStep.onError(error);
            useCaseRunner.reset();
        }
    }

    /**
     * cardService is also dropped, so getCard recreates it for code 33.
     */
    public final void clear() {
        if (cardStep != null) {
            cardStep.onStepDone();
        }

        if (saveStep != null) {
            saveStep.onStepDone();
        }

        cardStep = null;
        saveStep = null;
        cardService = null;
    }

    @Override
    public void setAddressEditCallback(Step saveStep) {
        // Only the load step aborts the flow; the save step or any other step is ignored.
        if (saveStep == cardStep) {
            useCaseRunner.abort();
        }
    }

    @Override
    public OwnCard getCard() {
        // For codes other than 33, cardService is not created here and must already be set before
        // this call.
        if (currentState.getCode() == 33 && cardService == null) {
            cardService = factory.create(AddressEditAction.class);
        }

        // Later calls reuse the same cardService until clear drops it.
        return cardService.getOwnCard();
    }

    @Override
    public void saveCard(OwnCard ownCreditCard) throws UndoException, InterruptedException {
        // For any other code, nothing is created or executed, and the method returns normally.
        if (currentState.getCode() == 33) {
            if (saveStep == null) {
                saveStep = factory.create(AddressEditSource.class);
            }

            useCaseRunner.execute(this, saveStep, CARD_SAVE_ID);
        }
    }

    @Override
    public AddressData getCardDetails() throws UndoException, InterruptedException {
        // The load step is created only for code 33, but the execution below runs for every code.
        if (currentState.getCode() == 33 && cardStep == null) {
            cardStep = factory.create(AddressEditLoadCallback.class);
        }

        return useCaseRunner.execute(this, cardStep, CARD_LOAD_ID);
    }

    @Override
    public void setAddressEditData(AddressData cardLinkData) {
        if (currentState.getCode() == 33) {
            // The data is stored under CARD_LOAD_ID, the key getCardDetails executes the load step
            // under; for other codes it is dropped.
            useCaseRunner.set(CARD_LOAD_ID, cardLinkData);
        }
    }

    @Override
    public void saveAddressEdit() {

    }
}
