/*
 * wraps a drop-down list in a letter-style text input layout. addView picks up the DropDownList
 * child, stores it, and ties its text changes to the hint animation. selection, adapter, enabled
 * state and listener calls are passed on to that list and are skipped while it is null. the
 * password toggle update is turned off.
 */
package com.bridenix.ui.comp;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListAdapter;

import app.config2.ViewUtils;

import com.bridenix.ui.comp.spinner.DropDownList;

public class DropDownLetterLayout extends ActionableLetterTextInputLayout {

    /**
     * assigned in addView when a DropDownList child is added, and null before that.
     */
    public DropDownList dropDown;

    public DropDownLetterLayout(Context context) {
        super(context);
    }

    public DropDownLetterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownLetterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetDropDown(){
        if(dropDown != null) dropDown.clearText();
    }

    @Override
    public void updatePasswordToggle() {
        //do nothing
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // xml inflation adds children through this overload, so the list is captured whether it is
        // added in code or declared in the layout.
        if(child instanceof DropDownList){
            dropDown = (DropDownList) child;
            ((DropDownList) child).addTextChangedListener(new TextWatcherAdapter(){
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // a typed or selected value changes the text, and the hint is animated to
                    // match isHintRaised.
                    DropDownLetterLayout.this.animateHint();
                }
            });
        }
    }

    public DropDownList getDropDown() {
        return dropDown;
    }

    @Override
    public boolean isHintRaised() {
        // the hint is raised while the list holds any text. this call needs dropDown to be
        // non-null.
        return !dropDown.getText().toString().isEmpty();
    }

    public int getPosition(){
        // without a list the position is reported as -1.
        return dropDown != null? dropDown.getPosition() : -1;
    }

    /**
     * the adapter has to be both a ListAdapter and Filterable.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        if(dropDown != null) dropDown.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // the enabled state is mirrored onto the list.
        if(dropDown != null) dropDown.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // the listener is attached to the list through ViewUtils, not to this layout.
        if(dropDown != null) ViewUtils.setClickListener(dropDown, l);
    }

    public void setOnItemSelectedListener(NoOpItemSelectedListener itemClickListener){
        if(dropDown != null) dropDown.setOnItemSelectedListener(itemClickListener);
    }

    public void setSelection(int position){
        if(dropDown != null) dropDown.setSelection(position);
    }


}
