/*
 * SolroTixPresenter subclass built from a Navigator; TopUpModule hands this one instance out as
 * both the transfer view and the status-code item adapter.
 */
package app.payment.di;

import com.bridenix.contract.flow.SolroTix;

import navigation.Navigator;
import app.topup.SolroTixPresenter;

public class MinimumAmountPresenter extends SolroTixPresenter {

  public MinimumAmountPresenter(Navigator navigator) {
    super(navigator);
  }

  // Preselects the minimum amount.
  @Override
  public SolroTix.AmountView.SelectedAmount getSelectedAmount() { return SolroTix.AmountView.SelectedAmount.MINIMUM; }
}
