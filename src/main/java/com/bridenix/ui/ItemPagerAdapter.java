/*
 * PagerAdapter that shows one text page per string in items and reports a tap on a page's text to
 * the PositionListener with that page's position. setPrimaryItem records the page ViewPager treats
 * as current, which getCurrentView returns.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.config2.ViewUtils;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.List;

public class ItemPagerAdapter extends PagerAdapter {

    public PositionListener listener;
    public Context context;
    /**
     * Starts empty, so the pager shows no pages until setItems is called.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Null until ViewPager first calls setPrimaryItem.
     */
    public View currentView;

    public ItemPagerAdapter(Context context, PositionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void onItemClicked(int position, View v) {
        listener.onPositionSelected(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the layout returned by instantiateItem, so removing it as a View matches
        // what was added.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the layout is added by hand below; PagerAdapter expects
        // instantiateItem to add the page itself.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_pager_page,
                container,
                false);

        TextView textView = layout.findViewById(R.id.item_pager_text);
        textView.setText(items.get(position));
        // The lambda captures the position at creation time; getItemPosition forces pages to be
        // rebuilt, so the captured position stays in step with items.
        ViewUtils.setOnClickListener(textView, view -> onItemClicked(position, view));

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's key is the layout itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    public void setItems(List<String> items) {
        // Stores the list reference and does not notify ViewPager; callers must call
        // notifyDataSetChanged afterwards, or ViewPager reports a count mismatch.
        this.items = items;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so new items always get fresh pages.
        return POSITION_NONE;
    }
}
