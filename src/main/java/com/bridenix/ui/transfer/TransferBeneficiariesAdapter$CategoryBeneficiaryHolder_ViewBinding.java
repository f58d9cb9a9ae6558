/*
 * ButterKnife binding for CategoryBeneficiaryHolder, constructed by ButterKnife.bind, which finds
 * it by this class name. It stores the required category_title TextView in the holder and throws
 * if the view is missing or is not a TextView. unbind clears the field and may run only once.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class TransferBeneficiariesAdapter$CategoryBeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$CategoryBeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
