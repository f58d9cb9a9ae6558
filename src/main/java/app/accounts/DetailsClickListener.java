/*
 * Click listener that forwards every tap to its AccountSummary's onDetailsClick and ignores the
 * clicked view.
 */
package app.accounts;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
  public final AccountSummary item;

  public DetailsClickListener(AccountSummary item) {
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    item.onDetailsClick();
  }
}
