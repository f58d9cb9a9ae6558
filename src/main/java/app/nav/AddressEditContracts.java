/*
 * Contracts for editing a card's address. A presenter is started, handed the address data and a
 * Step to report to, then asked to save. Outcomes come back through the callback interfaces as an
 * error, a success or a cancel. The view variants all build on those callbacks, so any edit screen
 * can also receive the outcome directly.
 */
package app.nav;

import ai.AddressData;
import navigation.Step;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

public interface AddressEditContracts {
    interface AddressEditPresenter {
        void onAddressEditStart();
        void setAddressEditCallback(Step step);
        void setAddressEditData(AddressData addressData);
        void saveAddressEdit();
    }

    /**
     * Adds no members of its own; it only marks a Step as the source of an edit.
     */
    interface AddressEditSource extends Step {
    }

    /**
     * Has the same outcome methods as AddressEditLoadCallback, plus getOwnCard, so whoever
     * receives the outcome must also supply the card being edited.
     */
    interface AddressEditCallback extends Step {
        void onError(Exception error);
        void onSuccess();
        void onCancel();
        OwnCard getOwnCard();
    }

    /**
     * Extends the load callback rather than AddressEditCallback, so a save view reports outcomes
     * without having to supply a card.
     */
    interface AddressEditSaveView extends AddressEditLoadCallback {
        void onAddressEditSaved();
        void showAddressEditSaved(Customer customer);
    }

    interface AddressEditAction extends AddressEditCallback {
    }

    interface AddressEditView extends AddressEditCallback {
        void showOwnCardAddress(OwnCard ownCard);

        AddressEditView setAddressEditListener(AddressEditListener listener);

        interface AddressEditListener {
            /**
             * Returns a String to the view when editing is finished, rather than only signalling
             * completion.
             */
            String onAddressEditDone();
        }
    }

    interface AddressEditLoadCallback extends Step {
        void onError(Exception error);
        void onSuccess();
        void onCancel();
    }
}
