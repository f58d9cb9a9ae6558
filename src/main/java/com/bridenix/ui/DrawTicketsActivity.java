/*
 * Screen that overrides only its title string and layout resource, leaving all other behaviour to
 * BaseActivity.
 */
package com.bridenix.ui;

import com.bridenix.R;

public class DrawTicketsActivity extends BaseActivity {

    @Override
    public String getDefaultTitle() {
        return getString(R.string.F4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m0;
    }

}
