/*
 * Binds the nine views of one beneficiary row to the fields of a BeneficiaryHolder and releases
 * them again. The constructor looks up each view by id in the row's layout. unbind clears the same
 * fields and can only run once.
 */
package com.bridenix.ui.beneficiaries;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class BeneficiariesAdapter$BeneficiaryHolder_ViewBinding implements Unbinder {
    public BeneficiariesAdapter.BeneficiaryHolder target;

    @UiThread
    public BeneficiariesAdapter$BeneficiaryHolder_ViewBinding(BeneficiariesAdapter.BeneficiaryHolder target, View source) {
        // The target is stored so unbind can clear the same holder later.
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view has another type. The item layout must therefore hold every
        // id listed here.
        target.initials = Utils.findRequiredViewAsType(source, R.id.initials, "field 'initials'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageButton.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BeneficiariesAdapter.BeneficiaryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind finds null and throws "Bindings
        // already cleared."
        this.target = null;

        target.initials = null;
        target.image = null;
        target.flag = null;
        target.name = null;
        target.accountNumber = null;
        target.bankName = null;
        target.fab = null;
        target.menu = null;
        target.divider = null;
    }
}
