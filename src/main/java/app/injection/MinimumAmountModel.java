/*
 * A SolroTix presenter built with a navigator whose getSelectedAmount always returns MINIMUM,
 * overriding the superclass's answer.
 */
package app.injection;

import navigation.Navigator;
import app.topup.SolroTixPresenter;
import com.bridenix.contract.flow.SolroTix;

public class MinimumAmountModel extends SolroTixPresenter {

  public MinimumAmountModel(Navigator navigator) {
    super(navigator);
  }

  @Override
  public SolroTix.AmountView.SelectedAmount getSelectedAmount() {
    return SolroTix.AmountView.SelectedAmount.MINIMUM;
  }
}
