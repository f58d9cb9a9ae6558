/*
 * ButterKnife binding for BeneficiaryHolder, which ButterKnife.bind in the holder's constructor
 * finds by this class name and constructs. The constructor looks up eight views by id in the
 * inflated item and stores them in the holder's fields, and unbind clears them again.
 * findRequiredViewAsType throws when a view is missing or has another type, so
 * item_transfer_beneficiary must contain every one of these ids with a matching view type.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class TransferBeneficiariesAdapter$BeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.BeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$BeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.BeneficiaryHolder target, View source) {
    this.target = target;

    target.initials = Utils.findRequiredViewAsType(source, R.id.beneficiary_initials, "field 'initials'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.beneficiary_image, "field 'image'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.beneficiary_flag, "field 'flag'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.beneficiary_name, "field 'name'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.beneficiary_account_number, "field 'accountNumber'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.beneficiary_bank_name, "field 'bankName'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.beneficiary_fab, "field 'fab'", ImageView.class);
    // The divider is looked up as a plain View, so its type is not checked.
    target.divider = Utils.findRequiredView(source, R.id.beneficiary_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.BeneficiaryHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initials = null;
    target.image = null;
    target.flag = null;
    target.name = null;
    target.accountNumber = null;
    target.bankName = null;
    target.fab = null;
    target.divider = null;
  }
}
