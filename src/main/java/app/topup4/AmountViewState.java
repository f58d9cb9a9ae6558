/*
 * Presenter for the top-up amount step that always reports no amount as selected and otherwise
 * uses its parent presenter's behaviour.
 */
package app.topup4;

import com.bridenix.contract.flow.SolroTix;

import navigation.Navigator;

import app.topup.SolroTixPresenter;

public class AmountViewState extends SolroTixPresenter {

  public AmountViewState(Navigator navigator) {
    super(navigator);
  }

  @Override
  public SolroTix.AmountView.SelectedAmount getSelectedAmount() {
    return SolroTix.AmountView.SelectedAmount.NONE;
  }
}
