/*
 * Binds and unbinds the four views of a FaqsAdapter.FaqHolder by id. The constructor fills each
 * holder field from the item view, and the required-view lookups fail if an id is missing or a
 * view has the wrong type. unbind nulls the same fields and drops the holder reference, so a
 * second call throws IllegalStateException.
 */
package com.bridenix.ui.faqs;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class FaqsAdapter$FaqHolder_ViewBinding implements Unbinder {
  public FaqsAdapter.FaqHolder holder;

  @UiThread
  public FaqsAdapter$FaqHolder_ViewBinding(FaqsAdapter.FaqHolder holder, View source) {
    this.holder = holder;
    holder.categorySection = Utils.findRequiredView(source, R.id.category_section, "field 'categorySection'");
    holder.category = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'category'", TextView.class);
    holder.question = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'question'", TextView.class);
    holder.answer = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answer'", TextView.class);
  }

  @DocumentedMethod
  @Override
  public void unbind() {
    FaqsAdapter.FaqHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.categorySection = null;
    holder.category = null;
    holder.question = null;
    holder.answer = null;
  }
}
