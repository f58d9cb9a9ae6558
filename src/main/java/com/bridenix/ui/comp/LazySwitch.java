/*
 * A switch that never toggles itself on touch: it consumes every touch event, and when the finger
 * lifts on an enabled, clickable switch it hands the current checked state to the pre-change
 * listener, which decides whether to call setChecked.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class LazySwitch extends SwitchCompat {

    public LazySwitch(Context context) {
        super(context);
    }

    public LazySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LazySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface PreCheckedChangeListener {
        void onPreCheckedChange(boolean isCheckedNow);
    }

    public PreCheckedChangeListener preCheckedListener;

    public void setOnPreCheckedChangeListener(PreCheckedChangeListener listener) {
        preCheckedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events are swallowed as well, so the thumb cannot be dragged.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        if (isEnabled() && isClickable()) preCheckedListener.onPreCheckedChange(isChecked());
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
