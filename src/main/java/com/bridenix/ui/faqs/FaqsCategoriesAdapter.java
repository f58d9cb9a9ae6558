/*
 * Shows FaqCategory items as RecyclerView rows, each inflated from item_faq_category and filled
 * with the category's title and icon. The list is held by reference rather than copied, so later
 * changes made by a caller to that list show up here.
 */
package com.bridenix.ui.faqs;

import model.FaqCategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;

import java.util.List;

public class FaqsCategoriesAdapter extends RecyclerView.Adapter<FaqsCategoriesAdapter.FaqCategoryHolder> {

	public List<FaqCategory> items;

	public FaqsCategoriesAdapter(List<FaqCategory> items) {
		this.items = items;
	}

	/**
	 * Redraws every row after the swap, so callers need no separate notify.
	 */
	public void replaceItems(List<FaqCategory> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Binds a FAQ category item to the corresponding view holder.
	 */
	@Override
	public void onBindViewHolder(FaqCategoryHolder holder, int position) {
		final FaqCategory category = items.get(position);

		holder.title.setText(category.getTitle());
		holder.icon.setImageResource(category.getIconRes());
	}

	/**
	 * Creates the view holder for an FAQ category item.
	 */
	@Override
	public FaqCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_category, parent, false);
		return new FaqCategoryHolder(view);
	}

	/**
	 * ViewHolder class that holds references to category item views.
	 */
	public static class FaqCategoryHolder extends RecyclerView.ViewHolder {

		@BindView(3054)
		public TextView title;
		@BindView(3007)
		public ImageView icon;

		public FaqCategoryHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(FaqsCategoriesAdapter.FaqCategoryHolder.this, itemView);
		}
	}

	/**
	 * Unlike replaceItems this does not notify, so the caller must call notifyDataSetChanged
	 * before the RecyclerView reflects the new list.
	 */
	public void assignItems(List<FaqCategory> items) {
		this.items = items;
	}

}
