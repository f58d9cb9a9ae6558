/*
 * Click listener that forwards every tap to its AccountSummary's onMainActionClick and ignores the
 * clicked view.
 */
package app.accounts;

import android.view.View;

public final class MainActionClickListener implements View.OnClickListener {
  public final AccountSummary item;

  public MainActionClickListener(AccountSummary item) {
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    item.onMainActionClick();
  }
}
