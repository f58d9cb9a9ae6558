/*
 * ButterKnife-style binder that fills and clears the four view fields of a ContactsHolder. The
 * constructor looks up each view by id in the row's view and assigns it to the holder. unbind
 * nulls those fields and drops the holder, so no view references are kept after it.
 */
package com.bridenix.ui.splitbill;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class ContactsAdapter$ContactsHolder_ViewBinding implements Unbinder {
    public ContactsAdapter.ContactsHolder holder;

    @UiThread
    public ContactsAdapter$ContactsHolder_ViewBinding(ContactsAdapter.ContactsHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws when a view is missing or of the wrong type. The quoted
        // field name is used in that error message.
        holder.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
        holder.phoneNumber = Utils.findRequiredViewAsType(source, R.id.contact_phone_number, "field 'phoneNumber'", TextView.class);
        holder.initials = Utils.findRequiredViewAsType(source, R.id.contact_initials, "field 'initials'", TextView.class);
        holder.checkedContact = Utils.findRequiredViewAsType(source, R.id.contact_checked, "field 'checkedContact'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsAdapter.ContactsHolder viewHolder = this.holder;
        // A second unbind throws, because the first one already cleared the holder reference.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        viewHolder.name = null;
        viewHolder.phoneNumber = null;
        viewHolder.initials = null;
        viewHolder.checkedContact = null;
    }
}
