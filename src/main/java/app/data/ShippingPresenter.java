/*
 * Runs the address-change views of an account use case. createChange stores the customer, shows
 * its address on a lookup view and blocks on ID_LOOKUP_REQUEST until setAddressSelectValue or
 * finishAddressSelect replies with an AccountChange. showResult shows the updated customer on a
 * callback view and blocks on ID_UPDATE_REQUEST until onAddressSelectStart sends an empty reply.
 * Once the callback view exists, progress signals and later createChange waits go to it, and
 * errors always go to it, creating it when needed. setAddressSelectValue and onDestroy read
 * profile, so createChange or showResult must run first.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Navigator;
import navigation.Step;
import domain.AccountChange;
import app.mvp.ItemAdapter;
import app.nav.AddressSelectContracts;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.Customer;
import lib.ibm.uc.AccountUseCase;

public class ShippingPresenter implements AccountUseCase.AccountView<StatusCode>, AccountUseCase.AccountRecorder<StatusCode>,
        AddressSelectContracts.AddressSelectPresenter, ItemAdapter<StatusCode> {

    public static final UUID ID_LOOKUP_REQUEST = UuidStore.getOrCreateUuid(1, ShippingPresenter.class);
    public static final UUID ID_UPDATE_REQUEST = UuidStore.getOrCreateUuid(2, ShippingPresenter.class);

    public UseCaseContext useCase;
    public final Navigator factory;
    public AddressSelectContracts.AddressSelectAction lookupStep;
    public AddressSelectContracts.AddressSelectCallback updateStep;
    public AddressSelectContracts.AddressSelectView confirmStep;

    public Customer profile;
    public AccountChange address;

    @Inject
    public ShippingPresenter(Navigator factory) {
        this.factory = factory;
    }


    @Override
    public void onStateChanged(StatusCode item) {
        clear();
    }

    @Override
    public void addItem(StatusCode item) {
        if (updateStep != null) {
            updateStep.onCancel();
        } else {
            // lookupStep is not checked for null, so a lookup view must exist whenever no callback
            // view does.
            lookupStep.onCancel();
        }
    }

    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        this.useCase = useCase;
    }

    @Override
    public void removeItem(StatusCode item) {
        if (updateStep != null) {
            updateStep.onSuccess();
        } else {
            lookupStep.onSuccess();
        }
    }

    @Override
    public void showError(Exception e) {
        if (updateStep == null) {
            updateStep = factory.create(AddressSelectContracts.AddressSelectCallback.class);
        }
        updateStep.onError(e);
        useCase.reset();
    }

    @Override
    public void onDestroy(StatusCode statusCode) {
        if (confirmStep == null) {
            confirmStep = factory.create(AddressSelectContracts.AddressSelectView.class);
        }
        // profile must have been set by createChange or showResult. clear then drops confirmStep
        // without finishing it.
        confirmStep.showSelectedAddress(profile.getAddress());
        clear();
    }

    public final void clear() {
        if (lookupStep != null) {
            lookupStep.finish();
        }
        lookupStep = null;

        if (updateStep != null) {
            updateStep.finish();
        }
        updateStep = null;
        confirmStep = null;
    }

    @Override
    public void onAddressSelectStart() {
        useCase.replyEmpty(ID_UPDATE_REQUEST);
    }

    @Override
    public void finishAddressSelect() {
        // Replays the change stored by the last createChange wait instead of building a new one.
        useCase.replyTo(ID_LOOKUP_REQUEST, address);
    }

    @Override
    public void setAddressSelectCallback(Step step) {
        if (step == updateStep) {
            useCase.undoLastStep();
        } else {
            useCase.abort();
        }
    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {
        if (isBackPressed) {
            if (step == updateStep) {
                updateStep = null;
            }
        }
    }

    @Override
    public void insertItem(StatusCode item, int error) {

    }

    @Override
    public AccountChange createChange(Customer info) throws UndoException, InterruptedException {
        profile = info;

        if (updateStep == null) {
            if (lookupStep == null) {
                lookupStep = factory.create(AddressSelectContracts.AddressSelectAction.class);
                // The customer's address is shown only when the lookup view is first created.
                lookupStep.onAddressSelected(info.getAddress());
            }

            // The result is kept in address so that finishAddressSelect can post it again later.
            address = (AccountChange) useCase.waitForStepOutcome(this, lookupStep, ID_LOOKUP_REQUEST);
            return address;
        } else {
            // This waits on the callback view but with the lookup key, so setAddressSelectValue
            // still answers it.
            return (AccountChange) useCase.waitForStepOutcome(this, updateStep, ID_LOOKUP_REQUEST);
        }
    }

    @Override
    public void showResult(Customer profile) throws UndoException, InterruptedException {
        this.profile = profile;

        if (updateStep == null) {
            updateStep = factory.create(AddressSelectContracts.AddressSelectCallback.class);
        }
        updateStep.showAddressSelectResult(profile);
        useCase.waitForStepOutcome(this, updateStep, ID_UPDATE_REQUEST);
    }

    @Override
    public void setAddressSelectValue(Address address) {
        // A fresh AccountChange is built from the stored profile each time, with the chosen
        // address set on it.
        AccountChange change = new AccountChange(profile);
        change.address = address;

        useCase.replyTo(ID_LOOKUP_REQUEST, change);
    }

    @Override
    public void recordChange(AccountChange change) {

    }

    @Override
    public void cancel() {
        useCase.abort();
    }
}
