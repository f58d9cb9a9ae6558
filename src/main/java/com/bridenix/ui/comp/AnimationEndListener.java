package com.bridenix.ui.comp;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty methods; users override onAnimationEnd and, where needed, the others.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {
}
