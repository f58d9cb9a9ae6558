/*
 * Presenter for the top-up amount step; it is built around a navigator and always reports that no
 * amount is selected.
 */
package di;

import com.bridenix.contract.flow.SolroTix;

import navigation.Navigator;

import app.topup.SolroTixPresenter;

public class AmountPresenter extends SolroTixPresenter {

    public AmountPresenter(Navigator navigator) {
        super(navigator);
    }

    @Override
    public SolroTix.AmountView.SelectedAmount getSelectedAmount() {
        return SolroTix.AmountView.SelectedAmount.NONE;
    }

}
