/*
 * Plays short property animations on a given view with ObjectAnimator, and optionally tells a
 * listener when they end. Each call builds, sets up and starts a new animator. No state is kept
 * between calls, and final property values stay on the view.
 */
package com.selvanor.zhiuser.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Property animations of the home and nearby tabs.
 */
public class AnimationUtil {

    /**
     * Shrinks the view to nothing on both axes, then calls the listener.
     */
    public static void startScalexyAnimation(View view, long duration, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        // Both axes run together around the default pivot, the view's centre. The view keeps scale
        // 0 afterwards until the caller resets it.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f), ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f));
        set.setDuration(duration);
        set.addListener(listener);
        set.start();
    }

    /**
     * Moves the view vertically from fromY to toY, relative to its layout position. The listener
     * receives start and end, for example to hide the view afterwards.
     */
    public static void startTransSmallRedAnimation(View view, float fromY, float toY, long duration, AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(duration);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Same move as startTransSmallRedAnimation, but with no listener, for callers that need no end
     * notice.
     */
    public static void startTransYMoreAnimation(View view, float fromY, float toY, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(duration);
        animator.start();
    }
}
