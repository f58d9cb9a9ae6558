/*
 * Provides three shared presenters whose methods do nothing, for callers that need an address,
 * digital-account or address-edit presenter but no behavior. Each is a static final instance with
 * no fields, so one object serves every caller.
 */
package app.data;

import ai.AddressData;
import domain.AddressItem;

import app.nav.AddressContracts.AddressPresenter;
import app.nav.AddressEditContracts.AddressEditPresenter;
import app.nav.DigitalAccountContracts.DigitalAccountPresenter;

import navigation.Step;

import java.util.Currency;

import lib.ibm.model.Address;

public class NoOpCallbacks {

    /**
     * Every method ignores its arguments, including the step given to setAddressCallback, so no
     * callback is registered.
     */
    public static final AddressPresenter noOpAuthCallbacks =
            new AddressPresenter() {
                @Override
                public void onAddressLoad() {
                    // no op
                }

                @Override
                public void setAddressCallback(Step subCard) {
                    // no op
                }

                @Override
                public void saveAddress(AddressItem type, Address address) {
                    // no op
                }

                @Override
                public void setAddressEditable(boolean subCardEditable) {
                    // no op
                }
            };

    public static final DigitalAccountPresenter noOpBalanceCallbacks =
            new DigitalAccountPresenter() {
                @Override
                public double getDigitalAccountAmount() {
                    // A fixed zero balance, and setDigitalAccountAmount below discards any new
                    // amount.
                    return 0.0;
                }

                @Override
                public void onDigitalAccountStart() {
                    // no op
                }

                @Override
                public void setDigitalAccountCallback(Step virtualAccountBalance) {
                    // no op
                }

                @Override
                public Currency getDigitalAccountCurrency() {
                    // Returns null rather than a default currency, so callers of this presenter
                    // must handle a missing currency.
                    return null;
                }

                @Override
                public void setDigitalAccountAmount(double balance) {
                    // no op
                }

            };

    /**
     * All four methods ignore their input, and saveAddressEdit stores nothing.
     */
    public static final AddressEditPresenter noOpCardCallbacks =
            new AddressEditPresenter() {
                @Override
                public void onAddressEditStart() {
                    // no op
                }

                @Override
                public void setAddressEditCallback(Step creditCard) {
                    //no op
                }

                @Override
                public void saveAddressEdit() {
                    //no op
                }

                @Override
                public void setAddressEditData(AddressData creditCardLinkData) {
                    //no op
                }
            };
}
