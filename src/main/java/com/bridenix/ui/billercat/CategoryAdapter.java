/*
 * Shows one row per CategoryItem with an icon and a name, reading the list it was given by
 * reference. The activity replaces the whole adapter rather than updating it.
 */
package com.bridenix.ui.billercat;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
	public List<CategoryItem> categories;

	public CategoryAdapter(List<CategoryItem> items) {
		categories = items;
	}

	@NonNull
	@Override
	public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
	                                             int viewType) {
		View view = LayoutInflater.from(parent.getContext())
		                          .inflate(R.layout.recycler_item_category_select, parent, false);
		return new CategoryViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull CategoryViewHolder holder,
	                             int position) {
		CategoryItem category = categories.get(position);
		// The icon comes from the URI built from the category code and is resolved by
		// ImageView.setImageURI.
		holder.icon.setImageURI(category.getImageUri());
		holder.nameText.setText(category.getName());
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	public class CategoryViewHolder
			extends RecyclerView.ViewHolder {

		public ImageView icon;
		public TextView nameText;

		public CategoryViewHolder(View itemView) {
			super(itemView);
			// Views are looked up once per holder and reused each time RecyclerView rebinds it to
			// another position.
			icon = itemView.findViewById(R.id.category_image);
			nameText = itemView.findViewById(R.id.category_name);
		}
	}
}
