/*
 * A horizontal tab bar inflated from a layout, where each direct child is a tab whose click goes
 * through onTabClick. A click is ignored when it hits currentTab or comes within 700 ms of the
 * last accepted click; otherwise it marks that child selected, unselects the others, and reports a
 * group index to the listener. Positions below 2 keep their index and later positions drop by one,
 * so children 1 and 2 both report 1, and selectTab maps group index 2 and up to the child one
 * further along.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenix.R;
import app.banking.FeatureFlags;
import app.config2.ViewUtils;

/**
 * Row of navigation tabs
 */
public class NavigationTabs extends LinearLayout {

    /**
     * In milliseconds, compared against SystemClock.elapsedRealtime, so wall-clock changes do not
     * affect it.
     */
    private static final long CLICK_COOLDOWN = 700L;

    public interface TabSelectedListener {
        /**
         * Index of selected tab
         *
         * @param positionInGroup Integer group index
         */
        void onTabSelected(int positionInGroup);
    }

    /**
     * -1 means none; selectedTab holds the reported group index, and currentTab is set from
     * outside through setCurrentTab.
     */
    public int selectedTab = -1,
                currentTab = -1;

    public TabSelectedListener tabSelectedListener;

    public long lastClickTime;

    public NavigationTabs(Context context) {
        this(context, null, 0);
    }

    public NavigationTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the view and attach it to the current root
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.navigationTabs, this, true);

        // Set the button visibility
        TextView transferMenuContainer = getRootView().findViewById(R.id.transferMenuLabel);

        // GONE, so the hidden label takes no layout space.
        transferMenuContainer.setVisibility(
                FeatureFlags.getInstance()
                        .getTransferMenuEnabled() ? View.VISIBLE : View.GONE
        );

        // Bind click listeners to each tab
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            ViewUtils.setClickListener(
                    getChildAt(position), view -> onTabClick(position, view)
            );
        }
    }

    private void onTabClick(int position, View view) {
        // Clicking the tab marked as current does nothing, not even a listener call.
        if (currentTab != -1 && currentTab == position) {
            return;
        }

        if (SystemClock.elapsedRealtime() - lastClickTime < CLICK_COOLDOWN) {
            return;
        }
        // Recorded only for accepted clicks, so a burst of taps does not keep extending the
        // cooldown.
        lastClickTime = SystemClock.elapsedRealtime();

        view.setSelected(true);
        selectedTab = position < 2 ? position : position - 1;
        if (tabSelectedListener != null) tabSelectedListener.onTabSelected(selectedTab);

        for (int i = 0; i < getChildCount(); i++) {
            if (i != position) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public void selectTab(int groupTabIndex) {
        int childIndex = groupTabIndex >= 2 ? groupTabIndex + 1 : groupTabIndex;
        // Group index 3 clicks child 4, and group index 1 clicks child 1.
        getChildAt(childIndex).performClick();
    }

    /**
     * Gets the position of the currently selected tab
     *
     * @return The position corresponding to the tab inside its group
     */
    public int getSelectedTab() {
        return selectedTab;
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
        // Reports the current selection at once, which is -1 before any click.
        tabSelectedListener.onTabSelected(selectedTab);
    }

}
