package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class FlexibleTabLayout extends TabLayout {

    public FlexibleTabLayout(Context context) {
        super(context);
    }

    public FlexibleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean modeApplied; //the tab mode is chosen only once, on the first measure.

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the mode is chosen from the width measured under whatever mode is set at that point.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(modeApplied) return;
        //tabs narrower than the screen get fixed mode, wider ones scroll.
        if (getMeasuredWidth() < getResources().getDisplayMetrics().widthPixels) {
            // on a 1080px-wide display, tabs measuring 900px stay fixed; 1080px or more scroll.
            setTabMode(TabLayout.MODE_FIXED);
        } else {
            setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        modeApplied = true;

        //stretch to the parent's width.
        ViewGroup.LayoutParams p = getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // this requests a new layout; modeApplied keeps the next measure from choosing again.
        setLayoutParams(p);

    }
}
