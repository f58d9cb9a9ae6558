package com.bridenix.ui;

import android.content.Context;

/**
 * The letter strip (A to Z) beside a country list; the screen reads the touched letter with
 * getLetter and scrolls the list itself.
 */
public class IndexerAdapter extends com.bridenix.ui.basebeneficiaries.IndexerAdapter {

    public IndexerAdapter(Context context) {
        // the standard strip: the top icon ("0", matches no name) then A to Z
        super(null, MODE_STANDARD);
    }

    public String getLetter(int position) {
        return getItem(position);
    }
}
