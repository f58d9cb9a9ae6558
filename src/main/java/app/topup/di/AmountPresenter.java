/*
 * Presenter for the top-up amount step: it passes its Navigator to SolroTixPresenter and reports
 * no preselected amount to the view.
 */
package app.topup.di;

import app.topup.SolroTixPresenter;

import com.bridenix.contract.flow.SolroTix;

import navigation.Navigator;

public class AmountPresenter extends SolroTixPresenter {
    public AmountPresenter(Navigator navigator) {
        super(navigator);
    }

    // A top-up starts without a preselected amount.
    @Override
    public SolroTix.AmountView.SelectedAmount getSelectedAmount() {
        return SolroTix.AmountView.SelectedAmount.NONE;
    }
}
