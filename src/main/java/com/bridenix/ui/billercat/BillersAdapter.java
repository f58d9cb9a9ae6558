/*
 * Displays BillerItem rows from a list it keeps by reference and replaces wholesale through
 * updateBillers. Each row always shows the group code, while the category name and divider appear
 * only on header rows.
 */
package com.bridenix.ui.billercat;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;

import java.util.List;

import lib.ibm.model.Bill;

public class BillersAdapter extends RecyclerView.Adapter<BillersAdapter.BillerSearchViewHolder> {
	public List<BillerItem> billers;

	public BillersAdapter(List<BillerItem> billers) {
		this.billers = billers;
	}

	@Override
	@NonNull
	public BillerSearchViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
		                          .inflate(R.layout.recycler_item_screen_criteria_row, parent, false);
		return new BillerSearchViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull BillerSearchViewHolder holder,
	                             int position) {
		BillerItem billerItem = billers.get(position);
		Bill.BillGroup bill = billerItem.getBill();

		// For the rows ELEC (header) and WATER, row 0 shows the name, the divider and ELEC, and
		// row 1 shows only WATER.
		holder.billerName.setVisibility(
				billerItem.isGroupHeader() ? View.VISIBLE : View.GONE);
		holder.divider.setVisibility(
				billerItem.isGroupHeader() ? View.VISIBLE : View.GONE);

		holder.billerType.setText(bill.getCode());

		// The name text is set even when hidden, so a recycled holder never keeps a previous row's
		// name.
		holder.billerName.setText(bill.getCategory().getName3());
	}

	@Override
	public int getItemCount() {
		return billers.size();
	}

	public void updateBillers(List<BillerItem> billers) {
		this.billers = billers;
		// notifyDataSetChanged rebinds every visible row, with no per-item change animation.
		this.notifyDataSetChanged();
	}

	public class BillerSearchViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.biller_name)
		public TextView billerName;
		@BindView(R.id.biller_type)
		public TextView billerType;
		@BindView(R.id.divider)
		public View divider;

		public BillerSearchViewHolder(View itemView) {
			super(itemView);
			// Fills the annotated fields from itemView through the ButterKnife view binding.
			ButterKnife.bind(this, itemView);
		}
	}
}
