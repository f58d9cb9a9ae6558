package com.bridenix.ui;

import com.bridenix.AppResources.LayoutIds;
import com.bridenix.AppResources.Strings;

/**
 * Supplies only a title and a layout to BaseActivity.
 */
public class DrawTicketsActivity extends BaseActivity {

    @Override
    public String getDefaultTitle() {
        return getString(Strings.F4);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.m0;
    }

}
