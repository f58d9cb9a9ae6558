/*
 * builds a grid of amount views inside this linear layout. fillAmounts inflates a table into
 * itself and starts a new row every columnCount amounts. each cell shows one amount with the
 * currency and reports focus changes to the given listener.
 */
package com.bridenix.ui.comp;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.config2.ViewUtils;

import com.bridenix.R;

import lib.ibm.utils.ui.AmountTextView;

public class AmountPickerLayout extends LinearLayout {
    public int[] amounts;


    /**
     * cells per row. it must be above zero, since fillAmounts takes the index modulo this value,
     * and it must be set before fillAmounts is called.
     */
    public int columnCount = 3;

    public AmountPickerLayout(Context context) {
        super(context);
    }

    public AmountPickerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountPickerLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View.OnFocusChangeListener focusListener;

    public void fillAmounts(int[] amounts, String currency, View.OnFocusChangeListener focusListener){
        this.amounts = amounts;
        this.focusListener = focusListener;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // without an inflater nothing is built, though the amounts and listener are already
        // stored.
        if(inflater == null) return;

        // inflating with attach set to true adds the content layout to this view, and the table is
        // then looked up inside it.
        TableLayout tableView = (TableLayout) inflater.inflate(R.layout.content_amount_picker, this, true).findViewById(R.id.amount_table);

        TableRow tableRow = null;
        for (int i = 0; i < amounts.length; i++) {
            // a row starts at every multiple of columnCount, so 7 amounts in 3 columns give rows
            // of 3, 3 and 1 views.
            if (i % columnCount == 0) {
                tableRow = new TableRow(getContext());
                TableRow.LayoutParams params = new TableRow.LayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.height = LayoutParams.WRAP_CONTENT;
                tableRow.setLayoutParams(params);
                tableView.addView(tableRow);
            }

            // the row is passed for its layout params but the view is not attached yet, so it is
            // added once, below.
            AmountTextView view = (AmountTextView) inflater.inflate(R.layout.layout_amount_view, tableRow, false);
            view.setAmount(amounts[i]);
            view.setCurrency(currency);
            view.setClickable(true);
            ViewUtils.setFocusChangeListener(view, focusListener);

            // the first pass always creates a row, because 0 modulo any count is 0.
            if(tableRow != null) tableRow.addView(view);
        }
    }


}
