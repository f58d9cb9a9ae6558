/*
 * ButterKnife binding for HeaderBeneficiaryHolder, which ButterKnife.bind constructs by looking up
 * this class name. It stores the required header_letter TextView in the holder and throws if the
 * view is missing or of another type. unbind clears the field and may run only once.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class TransferBeneficiariesAdapter$HeaderBeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$HeaderBeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target, View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, R.id.header_letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
