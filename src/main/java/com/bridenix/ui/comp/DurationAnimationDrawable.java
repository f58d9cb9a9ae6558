/*
 * Copies another AnimationDrawable's frames while adding up their durations, and calls a one-time
 * listener when playback reaches the last frame.
 */
package com.bridenix.ui.comp;

import android.graphics.drawable.AnimationDrawable;

public class DurationAnimationDrawable extends AnimationDrawable {
    public OnAnimationFinishedListener listener;
    public int totalDuration = 0;
    public boolean finished = false;

    public DurationAnimationDrawable(AnimationDrawable animationDrawable) {
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            int duration = animationDrawable.getDuration(i);
            // Frame durations are in milliseconds, so frames of 100, 100 and 200 give a
            // totalDuration of 400.
            totalDuration += duration;
            addFrame(animationDrawable.getFrame(i), duration);
        }
        setOneShot(animationDrawable.isOneShot());
    }

    public DurationAnimationDrawable() {
    }

    public OnAnimationFinishedListener getListener() {
        return listener;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setListener(OnAnimationFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean selectDrawable(int idx) {
        boolean response = super.selectDrawable(idx);
        // Fires only on the last frame, and a single-frame animation never fires because index 0
        // is excluded. The listener is nulled after its first call, so it runs at most once for
        // each setListener, even when looping.
        if (idx != 0 && idx == getNumberOfFrames() - 1 && (!finished || !isOneShot())) {
            finished = true;
            if (listener != null) {
                listener.onFinished();
                listener = null;
            }
        }
        return response;
    }

    public interface OnAnimationFinishedListener {
        void onFinished();
    }
}
