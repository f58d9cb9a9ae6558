/*
 * Binds the two views of an IndexerAdapter.IndexerHolder by id when the holder is built, and
 * clears them again on unbind.
 */
package com.bridenix.ui.basebeneficiaries;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class IndexerAdapter$IndexerHolder_ViewBinding implements Unbinder {
  public IndexerAdapter.IndexerHolder target;

  @UiThread
  public IndexerAdapter$IndexerHolder_ViewBinding(IndexerAdapter.IndexerHolder target, View source) {
    this.target = target;

    // A missing view or a view of another type fails here, and the quoted field name appears in
    // the error.
    target.index = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'index'", TextView.class);
    target.indexImage = Utils.findRequiredViewAsType(source, R.id.index_image, "field 'indexImage'", ImageView.class);
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    IndexerAdapter.IndexerHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.indexImage = null;
  }
}
