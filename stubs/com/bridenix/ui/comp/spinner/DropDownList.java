// Stand-in for the drop-down field com.bridenix.ui.comp.spinner.DropDownList (a library view not in
// the sources): a non-editable text field that opens its adapter's list on a tap and shows the
// picked item; getPosition is the picked index (-1 for none), setSelection picks one by index.
package com.bridenix.ui.comp.spinner;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class DropDownList extends AppCompatAutoCompleteTextView {

    private int position = -1;
    private AdapterView.OnItemClickListener clickListener;

    public DropDownList(Context context) {
        this(context, null);
    }

    public DropDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_NULL);
        setKeyListener(null);
        setThreshold(0);
        setOnClickListener(view -> showDropDown());
        super.setOnItemClickListener((parent, view, index, id) -> {
            position = index;
            if (clickListener != null) {
                clickListener.onItemClick(parent, view, index, id);
            }
            AdapterView.OnItemSelectedListener selected = getOnItemSelectedListener();
            if (selected != null) {
                selected.onItemSelected(parent, view, index, id);
            }
        });
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /** Index of the picked item, -1 when none. */
    public int getPosition() {
        return position;
    }

    /** Picks the item at the index (shows its text); an index outside the list clears the pick. */
    @Override
    public void setSelection(int index) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            clearText();
            return;
        }
        position = index;
        setText(String.valueOf(adapter.getItem(index)), false);
        AdapterView.OnItemSelectedListener selected = getOnItemSelectedListener();
        if (selected != null) {
            android.widget.TextView row = new android.widget.TextView(getContext()); // the picked row, as the list shows it
            row.setText(String.valueOf(adapter.getItem(index)));
            selected.onItemSelected(null, row, index, adapter.getItemId(index));
        }
    }

    /** Clears the text and the pick. */
    public void clearText() {
        position = -1;
        setText("", false);
    }
}
