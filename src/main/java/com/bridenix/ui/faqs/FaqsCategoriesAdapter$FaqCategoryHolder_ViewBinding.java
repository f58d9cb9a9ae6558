/*
 * Finds the title text view and the icon image view inside one category row and stores them on its
 * FaqCategoryHolder. unbind clears both fields and the target, and throws if called twice.
 */
package com.bridenix.ui.faqs;

import annotations.DocumentedMethod;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

/**
 * FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding class binds views with FaqCategoryHolder's UI elements.
 */
public class FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding implements Unbinder {

	public FaqsCategoriesAdapter.FaqCategoryHolder target;

	@UiThread
	public FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding(FaqsCategoriesAdapter.FaqCategoryHolder target, View source) {
		this.target = target;

		// Ids are resolved within the row's own view, so each holder gets the views of its own
		// row.
		target.title = Utils.findRequiredViewAsType(source, R.id.faqCategoryItemTitle, "field 'title'", TextView.class);
		target.icon = Utils.findRequiredViewAsType(source, R.id.faqCategoryIcon, "field 'icon'", ImageView.class);
	}

	@Override
	@DocumentedMethod
	public void unbind() {
		FaqsCategoriesAdapter.FaqCategoryHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.title = null;
		target.icon = null;
	}
}
