/*
 * ButterKnife binding for a bill-share row holder, which ButterKnife.bind in ContactsHolder
 * resolves to this class. The constructor looks up each of the six row views by id in the inflated
 * item and assigns it, cast to the declared type, into the holder's fields. unbind releases those
 * references again. Unbinding is one-shot: the stored target doubles as the "still bound" flag.
 */
package com.bridenix.ui.splitbillshare;

import annotations.DocumentedMethod;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

public class BillShareAdapter$ContactsHolder_ViewBinding implements Unbinder {
    public BillShareAdapter.ContactsHolder target;

    @UiThread
    public BillShareAdapter$ContactsHolder_ViewBinding(BillShareAdapter.ContactsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails fast if the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'name'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.contactPhoneNumber, "field 'phoneNumber'", TextView.class);
        target.initials = Utils.findRequiredViewAsType(source, R.id.contactInitials, "field 'initials'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'share'", ImageButton.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amountInput, "field 'amount'", ActionableTextInputLayout.class);
        target.contactPicture = Utils.findRequiredViewAsType(source, R.id.contactPicture, "field 'contactPicture'", ImageView.class);
    }

    @Override
    @DocumentedMethod
    public void unbind() {
        BillShareAdapter.ContactsHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so this binder no longer holds the holder even
        // while the views are being released.
        this.target = null;

        target.name = null;
        target.phoneNumber = null;
        target.initials = null;
        target.share = null;
        target.amount = null;
        target.contactPicture = null;
    }
}
