package app.topup.di2;

import navigation.Navigator;
import app.topup.SolroTixPresenter;

import com.bridenix.contract.flow.SolroTix;

/**
 * Binds SolroTixPresenter to the navigator supplied by the component.
 */
public class SolroTixViewModel extends SolroTixPresenter {
  public SolroTixViewModel(Navigator navigator) {
    super(navigator);
  }

  // The card top-up starts without a preselected amount
  @Override
  public SolroTix.AmountView.SelectedAmount getSelectedAmount() {
    return SolroTix.AmountView.SelectedAmount.NONE;
  }
}
