/*
 * Shows a list of ChoiceViewModel filter items as buttons in a RecyclerView. Each row's label is
 * picked from the item's filter type. Clicking a row reports its position to the IndexListener,
 * but only when the listener was set before that row was bound. The list is shared by reference:
 * the second constructor and setItems keep the caller's list, and removeItem mutates it.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.model.FilterParams;

import java.util.ArrayList;
import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterHolder> {

    public Context context;

    public List<ChoiceViewModel> items;

    public IndexListener itemListener;

    public FiltersAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public FiltersAdapter(Context context, List<ChoiceViewModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Relies on itemListener being non-null, which holds because onBindViewHolder wires the click
     * only when it is.
     */
    private void onItemClicked(int index, View view) {
        itemListener.onIndexSelected(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    public ChoiceViewModel getItem(int index) {
        return items.get(index);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int index) {
        // Fixed types get a fixed string. SINCE_DATE and TILL_DATE put their string before the
        // title with a space between. Any other type shows the title alone.
        String str = "";
        if (items.get(index).getSelectedType() == FilterParams.FilterType.EPP_NOT_APPLIED) {
            str = context.getString(R.string.Y2);
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.EPP_APPLIED) {
            str = context.getString(R.string.X2);
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.EPP_ELIGIBLE) {
            str = context.getString(R.string.u5);
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.EXPENSES) {
            str = context.getString(R.string.y6);
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.INCOMES) {
            str = context.getString(R.string.C7);
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.SINCE_DATE) {
            str = context.getString(R.string.de) + " " + items.get(index).getTitle();
        } else if (items.get(index).getSelectedType() == FilterParams.FilterType.TILL_DATE) {
            str = context.getString(R.string.Te) + " " + items.get(index).getTitle();
        } else{
            str = items.get(index).getTitle();
        }
        holder.filter.setText(str);
        if (itemListener != null) {
            // The lambda captures the position at bind time, and removeItem rebinds the shifted
            // rows so their captured positions stay current.
            ViewUtils.setOnClick(holder.filter, v -> {
                onItemClicked(index, v);
            });
        }
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int index) {
        return new FilterHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.c3, viewGroup, false));
    }

    /**
     * Throws IndexOutOfBoundsException for a bad index. After removing, the rows from index to the
     * end are rebound. For example, removing index 1 of 4 rebinds positions 1 and 2 and refreshes
     * the positions their click handlers captured.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, items.size());
    }

    /**
     * Replaces the list without any notify call, so the view shows the new items only after the
     * caller notifies the adapter.
     */
    public void setItems(List<ChoiceViewModel> items) {
        this.items = items;
    }

    public void setItemListener(IndexListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {

        @BindView(2732)
        public Button filter;

        /**
         * ButterKnife.bind fills the filter field through the generated binding for this holder.
         */
        public FilterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
