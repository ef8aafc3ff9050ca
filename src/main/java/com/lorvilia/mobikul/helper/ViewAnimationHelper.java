package com.lorvilia.mobikul.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * ViewAnimationHelper
 */
public class ViewAnimationHelper {

    /**
     * Reveal view.
     *
     * @param view the view
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void revealView(View view){
        revealViewWithDuration(view, 250);
    }

    /**
     * Reveal view with duration.
     *
     * @param view     the view
     * @param duration the duration
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void revealViewWithDuration(View view, int duration){
        // get the center for the clipping circle

        int cx = view.getWidth();
        // The circle centre sits on the right edge at mid-height, so the reveal grows from the
        // right. The radius reaches the far corners. For example, a 300x100 view gives centre
        // (300, 50) and radius of about 304.1.
        int cy = view.getHeight() / 2;

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(cx, cy);

        // create the animator for this view (the start radius is zero)
        android.animation.Animator anim;
        // Circular reveal needs API 21. @TargetApi only silences lint, so callers must check the
        // version.
        anim = android.view.ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);

        // make the view visible and start the animation
        if(duration > 0){
            anim.setDuration(duration);
        }else {
            anim.setDuration(250);
        }
        // The view is made visible before start so that the reveal is what shows it.
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Hide view with lisnter.
     *
     * @param view     the view
     * @param duration the duration
     * @param listener the listener
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void hideViewWithListener(final View view, int duration, android.animation.AnimatorListenerAdapter listener){
        // get the center for the clipping circle

        int cx = view.getWidth();
        int cy = view.getHeight() / 2;

        // get the initial radius for the clipping circle
        float initialRadius = (float) Math.hypot(cx, cy);

        // create the animation (the final radius is zero)
        android.animation.Animator anim;
        // Reverse reveal from full radius to zero. This method never changes visibility, so the
        // view stays visible unless the listener hides it.
        anim = android.view.ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius, 0);

        // attach the caller's listener to the animation
        anim.addListener(listener);
        if(duration > 0){
            anim.setDuration(duration);
        }else {
            anim.setDuration(250);
        }
        // start the animation
        anim.start();
    }

    /**
     * Hide view.
     *
     * @param view     the view
     * @param listener the listener
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void hideView(final View view, android.animation.AnimatorListenerAdapter listener){
        hideViewWithListener(view, 250, listener);
    }

    /**
     * Fade in.
     *
     * @param view the view
     */
    public static void fadeIn(View view){
        fadeInWithDuration(view, 150);
    }

    /**
     * Fade in with duration.
     *
     * @param view     the view
     * @param duration the duration
     */
    private static void fadeInWithDuration(View view, int duration){
        view.setVisibility(View.VISIBLE);
        // Alpha is forced to 0 first, so the fade always starts from transparent even if the view
        // was partly visible.
        view.setAlpha(0.0f);
        // Clearing the listener removes any fadeOut listener still attached to the view's
        // animator. That listener would otherwise hide the view when this fade ends.
        ViewCompat.animate(view).alpha(1.0f).setDuration(duration).setListener(null);
    }

    /**
     * Fade out.
     *
     * @param view the view
     */
    public static void fadeOut(View view){
        fadeOutWithDuration(view, 150);
    }

    /**
     * Fade out with duration.
     *
     * @param view     the view
     * @param duration the duration
     */
    private static void fadeOutWithDuration(View view, int duration){
        ViewCompat.animate(view).alpha(0).setDuration(duration).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                view.setDrawingCacheEnabled(true);
            }

            @Override
            public void onAnimationEnd(View view) {
                // At the end the view is removed from layout and alpha is restored to 1. A later
                // plain setVisibility(VISIBLE) then shows it opaque.
                view.setVisibility(View.GONE);
                view.setAlpha(1.0f);
                view.setDrawingCacheEnabled(false);
            }

            // A cancelled fade leaves the view visible at its partial alpha.
            @Override
            public void onAnimationCancel(View view) {

            }
        });
    }
}
