package com.bridenix.ui;

import android.content.Context;

/**
 * The letter strip of the country picker dialog; getHeader gives the touched letter.
 */
public class HeaderListAdapter extends IndexerAdapter {

    public HeaderListAdapter(Context context) {
        super(context);
    }

    public String getHeader(int position) {
        return getLetter(position);
    }
}
