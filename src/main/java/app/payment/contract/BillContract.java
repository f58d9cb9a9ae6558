/*
 * Declares a ScreenNavigator view that shows a Bill and returns one.
 */
package app.payment.contract;

import app.lifecycle.ScreenNavigator;

import lib.ibm.model.Bill;

public interface BillContract {
    interface BillView extends ScreenNavigator {
        void showBill(Bill parcelable);

        Bill getBill();
    }
}
