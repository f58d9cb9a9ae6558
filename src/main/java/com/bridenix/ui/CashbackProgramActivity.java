/*
 * Displays a fixed layout under a fixed string-resource title, relying entirely on the inherited
 * screen setup.
 */
package com.bridenix.ui;

import com.bridenix.R;

public class CashbackProgramActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.c0;
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.G2);
    }
}
