/*
 * Passes every touch event to a GestureDetector and turns its fling callback into the two swipe
 * hooks. The hooks are empty here, so a subclass overrides the ones it needs. The listener must be
 * set on a view so that onTouch receives the events.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal swipes (a fling mostly sideways, long and fast enough)
 * as onSwipeLeft / onSwipeRight.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    /**
     * Both limits are raw values, in pixels and pixels per second, and are not scaled by screen
     * density.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the rest of the gesture
                // and report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // The detector may pass a null start event, and such flings are not treated as
                // swipes.
                if (start == null || end == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                // Example: dx -150, dy 40 and velocityX -400 pass all three checks, and the
                // negative dx calls onSwipeLeft; dx 90 fails the distance check and returns false.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE
                        && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (dx < 0) {
                        onSwipeLeft();
                    } else {
                        onSwipeRight();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's answer is returned as-is, so the event counts as handled whenever the
        // detector reports true.
        return detector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
