/*
 * Looks up each child view of a country list row inside the inflated row and stores it on the view
 * holder's public fields. A required view that is missing or of the wrong type makes the lookup
 * throw. unbind clears those fields and works only once per binding: a second call finds the
 * target already null and throws.
 */
package com.bridenix.ui.countrylist;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class CountryCodeAdapter$CountryCodeViewHolder_ViewBinding implements Unbinder {
  public CountryCodeAdapter.CountryCodeViewHolder target;

  @UiThread
  public CountryCodeAdapter$CountryCodeViewHolder_ViewBinding(CountryCodeAdapter.CountryCodeViewHolder target,
      View source) {
    // Kept so unbind can reach the holder later; nulling it in unbind marks the binding as spent.
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.countryHeader, "field 'header'", LinearLayout.class);
    // country and divider are bound as plain View, so no type check applies to them.
    target.country = Utils.findRequiredView(source, R.id.countryItem, "field 'country'");
    target.code = Utils.findRequiredViewAsType(source, R.id.countryCode, "field 'code'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'name'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.countryFlag, "field 'flag'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.countryDivider, "field 'divider'");
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    CountryCodeAdapter.CountryCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.country = null;
    target.code = null;
    target.name = null;
    target.flag = null;
    target.divider = null;
  }
}
