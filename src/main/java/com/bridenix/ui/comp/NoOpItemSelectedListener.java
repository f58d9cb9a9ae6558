/*
 * Serves wherever an AdapterView needs a selection listener but a selection, or the loss of one,
 * should cause no action.
 */
package com.bridenix.ui.comp;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        /* No-op */
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /* No-op */
    }
}
