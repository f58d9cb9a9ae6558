/*
 * Feeds a RecyclerView with rows built from a list of CountryViewModel. Each row is inflated from
 * one layout, and ButterKnife binds its child views in the holder constructor; onBindViewHolder
 * then fills them from the item at that position. The adapter holds the list reference rather than
 * copying it, so updateItems swaps the list and redraws every row. The activity reads the same
 * list through getItems to map a clicked position back to an item.
 */
package com.bridenix.ui.countrylist;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.TextBuilder;
import app.util2.CountryRepository;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {

    public List<CountryViewModel> items;

    public CountryCodeAdapter(List<CountryViewModel> items) {
        this.items = items;
    }
    public List<CountryViewModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryCodeViewHolder holder, int position) {
        CountryViewModel countryLabel = items.get(position);
        // A null entry hides the code and name text but leaves the header and flag as the recycled
        // row last had them.
        if (countryLabel != null) {
            // The code shows only for primary entries. The name is made visible again because a
            // recycled row may have been hidden by the null branch.
            holder.code.setVisibility(countryLabel.isPrimary() ? View.VISIBLE : View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            // Wraps the getFlagUrl value in "(+" and ")"; for example a value "44" is shown as
            // "(+44)".
            holder.code.setText(TextBuilder.of("(+").append(countryLabel.getFlagUrl()).append(")").toString());
            holder.name.setText(countryLabel.getName());
            // The header shows only above the item that the view model marked as highlighted.
            holder.header.setVisibility(countryLabel.isHighlighted() ? View.VISIBLE : View.GONE);

            // The flag drawable is resolved from the dial code through CountryRepository, then
            // Picasso loads it into the image view.
            Picasso.get().load(CountryRepository.getInstance().getFlagResId(holder.itemView.getContext(), countryLabel.getDialCode())).into(holder.flag);
        } else {
            holder.code.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.countryCodeItem, parent, false);
        return new CountryCodeViewHolder(view);
    }

    /**
     * Replaces the backing list rather than merging, and redraws all rows because no per-item
     * change is computed.
     */
    public void updateItems(List<CountryViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(3660)
        public LinearLayout header;
        @BindView(3638)
        public View country;
        @BindView(3057)
        public TextView code;
        @BindView(3058)
        public TextView name;
        @BindView(2979)
        public ImageView flag;
        @BindView(2908)
        public View divider;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, which stay null until
            // ButterKnife fills them here.
            ButterKnife.bind(this, itemView);
        }
    }
}
