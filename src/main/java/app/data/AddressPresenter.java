/*
 * Drives an address flow for a card-adding use case, creating list, search and card views through
 * the Navigator when first needed. createCardRequest shows addresses on the list view and blocks
 * on ADDRESS_REQUEST_ID until saveAddress replies with an AuthRequest holding the chosen item and
 * address. currentCard must run before showCard, which writes the card back to the same card view
 * and opens the search view. attach supplies the use-case context that every reply, reset and
 * abort in the class goes through.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.biometric2.AuthRequest;
import navigation.Navigator;
import navigation.Step;
import domain.AddressItem;
import app.mvp.ItemAdapter;
import app.nav.AddressContracts;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.Unconfirmed;

import java.util.List;
import java.util.UUID;

public class AddressPresenter implements AddCardUseCase.AddCardPresenter<StatusCode>,
        AddressContracts.AddressPresenter, ItemAdapter<StatusCode> {

    /**
     * createCardRequest waits on this key and saveAddress replies with it, so both must use the
     * same id for the waiting step to be released.
     */
    public static final UUID ADDRESS_REQUEST_ID = UuidStore.getOrCreateUuid(1, AddressPresenter.class);

    public StatusCode state;
    public UseCaseContext useCase;

    public final Navigator factory;

    public AddressContracts.AddressListView addressStep;
    public AddressContracts.AddressSearchView confirmStep;

    public AddressContracts.AddressCardView cardSource;

    /**
     * Set after the first address detail is shown, and nothing in this class clears it. Later
     * setAddress calls only make sure the list view exists.
     */
    public boolean loading;

    public AddressPresenter(Navigator f) {
        this.factory = f;
    }


    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        this.state = item;
        this.useCase = useCase;
    }

    @Override
    public void onStateChanged(StatusCode item) {
        clear();
    }

    @Override
    public void setAddress(Address item) {
        // The list view is created even when loading is set, so createCardRequest finds a view
        // after any setAddress call.
        if (addressStep == null) {
            addressStep = factory.create(AddressContracts.AddressListView.class);
        }

        if (loading) return;

        addressStep.showAddressDetail(item);
        loading = true;
    }

    @Override
    public void onResume(StatusCode item) {
        if (addressStep != null) {
            addressStep.onCancel();
        }

    }

    @Override
    public void setAddressEditable(boolean isEditable) {

    }

    @Override
    public AuthRequest createCardRequest(List<AddressItem> items) throws UndoException, InterruptedException {
        addressStep.showAddresses(items);
        // Blocks until saveAddress posts under ADDRESS_REQUEST_ID, and the cast expects the
        // AuthRequest that saveAddress builds. addressStep must already exist, created by
        // setAddress.
        return (AuthRequest) useCase.waitForStepOutcome(this, addressStep, ADDRESS_REQUEST_ID);
    }

    @Override
    public void onStart(StatusCode item) {
        if (addressStep != null) {
            addressStep.onSuccess();
        }
    }

    @Override
    public void showError(Exception e) {
        // The list view takes the error when it exists, otherwise the card view does, and either
        // branch resets the use case. onResume then cancels list-view progress whichever branch
        // ran.
        if (addressStep != null) {
            addressStep.onError(e);
            useCase.reset();
        } else if (cardSource != null) {
            cardSource.onError(e);
            useCase.reset();
        }
        onResume(state);
    }

    @Override
    public void onDestroy(StatusCode item) {
        clear();
    }

    public final void clear() {
        if (addressStep != null) {
            addressStep.finish();
        }

        // Dropping the reference makes the next setAddress create a fresh list view. confirmStep
        // and cardSource are left as they are.
        addressStep = null;
    }

    @Override
    public void setAddressCallback(Step step) {
        if (step == addressStep) {
            useCase.abort();
        }
    }

    @Override
    public void saveAddress(AddressItem item, Address address) {
        AuthRequest information = new AuthRequest();
        information.service = item;
        information.address = address;
        useCase.replyTo(ADDRESS_REQUEST_ID, information);
    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {
        // A back press finishes the closed step and forgets it if it is the list view. Any other
        // close only cancels progress through onResume.
        if (isBackPressed) {
            if (step == addressStep) {
                addressStep = null;
            }
            step.finish();
        } else {
            onResume(state);
        }
    }

    @Override
    public void confirmRecipient(AddressItem item) throws UndoException, InterruptedException,
            Unconfirmed {

    }

    @Override
    public void removeItem(StatusCode item) {
        // The card manager takes the state off while the request runs: progress on the step.
        onStart(item);
    }

    @Override
    public void addItem(StatusCode item) {
        onResume(item);
    }

    @Override
    public void insertItem(StatusCode item, int position) {
    }

    @Override
    public void onRetry(StatusCode item, int error) {

    }

    @Override
    public OwnCard currentCard() {
        if (cardSource == null) {
            cardSource = factory.create(AddressContracts.AddressCardView.class);
        }
        return cardSource.getOwnCard();
    }

    @Override
    public void showCard(OwnCard card, AuthRequest information) {
        // cardSource is set by currentCard, which must run first or this line dereferences null.
        cardSource.setOwnCard(card);
        if (confirmStep == null) {
            confirmStep = factory.create(AddressContracts.AddressSearchView.class);
        }
        confirmStep.showAddressSuggestions(information.getService());
    }

    @Override
    public void onAddressLoad() {
        if (confirmStep != null) {
            confirmStep.finish();
        }

        confirmStep = null;
    }

}
