/*
 * Contracts for choosing an address. The presenter is started, given a Step to report to and a
 * chosen address, then finished or cancelled. The action and callback views bracket work with
 * paired show and hide calls and receive either an error or the updated customer.
 */
package app.nav;

import app.lifecycle.ScreenNavigator;
import navigation.Step;
import lib.ibm.model.Address;
import lib.ibm.model.Customer;

public interface AddressSelectContracts {
    interface AddressSelectPresenter {
        void onAddressSelectStart();
        void setAddressSelectCallback(Step step);
        void setAddressSelectValue(Address address);
        void finishAddressSelect();
        void cancel();
    }

    /**
     * showAddressSelectStart and hideAddressSelectStart form a pair around the selection step;
     * onAddressSelected delivers the pick in between.
     */
    interface AddressSelectAction extends ScreenNavigator {
        void showAddressSelectStart();
        void onAddressSelected(Address address);
        void hideAddressSelectStart();
    }

    /**
     * Loading is shown and hidden as a pair. The work then ends in either showAddressSelectError
     * or showAddressSelectResult with the resulting customer.
     */
    interface AddressSelectCallback extends ScreenNavigator {
        void showAddressSelectError(Exception error);
        void hideAddressSelectLoading();
        void showAddressSelectResult(Customer customer);
        void showAddressSelectLoading();
    }

    interface AddressSelectView extends ScreenNavigator {
        void showSelectedAddress(Address address);
    }
}
