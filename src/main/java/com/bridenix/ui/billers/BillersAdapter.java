/*
 * RecyclerView adapter that shows each BillerItem's name in a single text row inflated from
 * item_biller. It stores the list reference it is given, and updateItems swaps that reference and
 * redraws all rows.
 */
package com.bridenix.ui.billers;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;

import java.util.List;

public class BillersAdapter extends RecyclerView.Adapter<BillersAdapter.BillerViewHolder> {

    public List<BillerItem> items;

    public class BillerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public BillerViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so binding only sets text.
            titleView = (TextView) itemView.findViewById(R.id.title_text);
        }
    }

    public BillersAdapter(List<BillerItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BillerViewHolder holder, int index) {
        String name = items.get(index).getName();
        holder.titleView.setText(name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_biller, parent, false);
        return new BillerViewHolder(itemView);
    }

    public void updateItems(List<BillerItem> items) {
        this.items = items;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
