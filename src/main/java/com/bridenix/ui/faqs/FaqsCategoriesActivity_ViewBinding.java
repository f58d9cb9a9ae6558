/*
 * Looks up the activity's five views by id inside a root view and stores them in the activity's
 * public fields; unbind clears them again. The one-argument constructor uses the window's decor
 * view as the root, so it only works after the content view has been set. Each lookup fails at
 * once if the id is missing or the view is of another type.
 */
package com.bridenix.ui.faqs;

import annotations.DocumentedMethod;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

/**
 * FaqsCategoriesActivity_ViewBinding class binds views with FaqsCategoriesActivity's UI elements.
 */
public class FaqsCategoriesActivity_ViewBinding implements Unbinder {
  public FaqsCategoriesActivity target;

  @UiThread
  public FaqsCategoriesActivity_ViewBinding(FaqsCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqsCategoriesActivity_ViewBinding(FaqsCategoriesActivity target, View source) {
    this.target = target;

    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.faqCategoriesEmptyMessage, "field 'emptyMessage'", TextView.class);
    target.categoriesContainer = Utils.findRequiredViewAsType(source, R.id.faqsCategoriesContainer, "field 'categoriesContainer'", LinearLayout.class);
    target.categories = Utils.findRequiredViewAsType(source, R.id.faqCategoryList, "field 'categories'", RecyclerView.class);
    target.faqsContainer = Utils.findRequiredViewAsType(source, R.id.faqsViewContainer, "field 'faqsContainer'", LinearLayout.class);
    target.faqs = Utils.findRequiredViewAsType(source, R.id.faqList, "field 'faqs'", RecyclerView.class);
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    FaqsCategoriesActivity target = this.target;
    if (target == null) {
      // A second unbind throws instead of passing silently; target is nulled right after this
      // check so the check keeps working.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.emptyMessage = null;
    target.categoriesContainer = null;
    target.categories = null;
    target.faqsContainer = null;
    target.faqs = null;
  }
}
