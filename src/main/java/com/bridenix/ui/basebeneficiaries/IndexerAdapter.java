/*
 * Supplies a RecyclerView with index entries fixed at construction by mode: "0", optionally "1",
 * then A to Z. Leading entries are drawn as icons and the rest as letters. A tap on any row
 * reports that entry's string to the IndexSelectListener.
 */
package com.bridenix.ui.basebeneficiaries;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;

import app.config2.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexerAdapter extends RecyclerView.Adapter<IndexerAdapter.IndexerHolder> {
    public static final int MODE_EXTENDED = 0;
    public static final int MODE_STANDARD = 1;

    public IndexSelectListener listener;
    public List<String> items = new ArrayList<>();
    public int mode;

    public IndexerAdapter(IndexSelectListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;

        final String[] indexLetters = new String[]{"A", "B", "C", "D",
                "E", "F", "G", "H",
                "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W",
                "X", "Y", "Z"};
        // Extended mode yields 28 items ("0", "1", A–Z) and standard yields 27 ("0", A–Z); any
        // other mode value leaves the list empty, so getItemCount returns 0.
        if (mode == MODE_EXTENDED) {
            items.add("0");
            items.add("1");
            items.addAll(Arrays.asList(indexLetters));
        } else if (mode == MODE_STANDARD) {
            items.add("0");
            items.addAll(Arrays.asList(indexLetters));
        }
    }

    private void onIndexClicked(int position, View view) {
        // With no listener, taps are ignored.
        if (listener != null)
            listener.onIndexSelected(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexerHolder holder, int position) {
        // the leading entries ("0", and "1" in extended mode) show an icon instead of a letter
        if (position == 0) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(R.drawable.ic_index_top);
            holder.index.setVisibility(View.GONE);
        } else if (mode == MODE_EXTENDED && position == 1) {
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.setBackgroundResource(R.drawable.ic_index_extra);
            holder.index.setVisibility(View.GONE);
        } else {
            holder.indexImage.setVisibility(View.GONE);
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setText(items.get(position));
        }
        // The bound position picks the entry; in standard mode position 1 reports "A", and in
        // extended mode position 2 does.
        ViewUtils.setClickListener(holder.rootView,v -> onIndexClicked(position, v));
    }

    @NonNull
    @Override
    public IndexerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_indexer, parent, false));
    }

    public class IndexerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.index_text)
        public TextView index;
        @BindView(R.id.index_image)
        public ImageView indexImage;

        public View rootView;

        public IndexerHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills index and indexImage through the generated
            // IndexerAdapter$IndexerHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IndexSelectListener {
        void onIndexSelected(String index);
    }
}
