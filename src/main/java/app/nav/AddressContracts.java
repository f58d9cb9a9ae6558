/*
 * Contracts for the address flow. A presenter loads addresses, toggles editing and saves an
 * address together with its list item. It reports back through the Step given to
 * setAddressCallback. Separate views list addresses and show one in detail, hold the card an
 * address belongs to, and show search suggestions.
 */
package app.nav;

import domain.AddressItem;
import navigation.Step;
import java.util.List;
import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;
import app.lifecycle.ScreenNavigator;

public interface AddressContracts {
    interface AddressPresenter {
        void onAddressLoad();
        void setAddressCallback(Step step);
        void setAddressEditable(boolean editable);
        /**
         * Takes both the list item and the address model, so the saved address can be matched back
         * to its entry in the list.
         */
        void saveAddress(AddressItem item, Address address);
    }

    interface AddressListView extends ScreenNavigator {
        void addAddress(AddressItem item);
        void showAddressDetail(Address address);
        void showAddresses(List<AddressItem> items);
    }

    interface AddressCardView extends ScreenNavigator {
        OwnCard getOwnCard();
        void setOwnCard(OwnCard ownCard);
    }

    interface AddressSearchView extends ScreenNavigator {
        void showAddressSuggestions(AddressItem item);
    }
}
