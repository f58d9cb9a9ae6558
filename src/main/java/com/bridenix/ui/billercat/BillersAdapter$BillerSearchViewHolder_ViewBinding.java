/*
 * Binds the biller row's name, type and divider views to a view holder's fields by id, and clears
 * those fields again on unbind.
 */
package com.bridenix.ui.billercat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class BillersAdapter$BillerSearchViewHolder_ViewBinding
		implements Unbinder {
	public BillersAdapter.BillerSearchViewHolder target;

	@UiThread
	public BillersAdapter$BillerSearchViewHolder_ViewBinding(
			BillersAdapter.BillerSearchViewHolder target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException naming the field if the view is missing or of
		// the wrong type.
		target.billerName =
				Utils.findRequiredViewAsType(source, R.id.biller_name, "field 'billerName'", TextView.class);
		target.billerType =
				Utils.findRequiredViewAsType(source, R.id.biller_type, "field 'billerType'", TextView.class);
		target.divider =
				Utils.findRequiredView(source, R.id.divider, "field 'divider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		BillersAdapter.BillerSearchViewHolder target = this.target;
		// A second unbind finds the target already cleared and throws.
		if ( target == null ) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.billerName = null;
		target.billerType = null;
		target.divider = null;
	}
}
