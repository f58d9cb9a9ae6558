/*
 * Binds a filter holder's button from its item view and clears it on unbind. A missing or mistyped
 * view throws at bind time, and a second unbind throws IllegalStateException because target is
 * already null.
 */
package com.bridenix.ui;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class FiltersAdapter$FilterHolder_ViewBinding implements Unbinder {
  public FiltersAdapter.FilterHolder target;

  @UiThread
  public FiltersAdapter$FilterHolder_ViewBinding(FiltersAdapter.FilterHolder target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.H1, "field 'filter'", Button.class);
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    FiltersAdapter.FilterHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.filter = null;
  }
}
