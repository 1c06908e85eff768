/*
 * Plays a 230 ms scale-and-fade on a view. It either grows the view in from a squashed,
 * transparent state or shrinks it slightly while fading it out, then calls an optional
 * VoidCallback. The public showAnimated and hideAnimated forward to the protected run methods.
 * Each run method builds one ObjectAnimator over scaleX, scaleY and alpha and attaches
 * ShowEndListener or HideEndListener. Visibility is never changed here; the animated properties
 * are left at their end values.
 */
package com.nordeno.zhangfubao.ui.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nordeno.zhangfubao.callback.VoidCallback;

public class ScaleFadeAnimator {

    /**
     * Shared by both directions. With the accelerate-decelerate curve the eased fraction is 0.5 at
     * 115 ms, so a show is then at scaleX 0.9, scaleY 0.85 and alpha 0.5.
     */
    private static final long ANIM_DURATION = 230L;

    private static final float HIDE_START_SCALE = 1.0f;
    private static final float HIDE_END_SCALE = 0.9f;

    private static final float SHOW_START_SCALE_X = 0.8f;
    private static final float SHOW_END_SCALE_X = 1.0f;

    /**
     * Y starts lower than X (0.7 versus 0.8), so the view opens out more vertically than
     * horizontally.
     */
    private static final float SHOW_START_SCALE_Y = 0.7f;
    private static final float SHOW_END_SCALE_Y = 1.0f;


    public static void showAnimated(View view, VoidCallback onAnimationFinished) {
        runShowAnimation(view, onAnimationFinished);
    }

    protected static void runShowAnimation(View view, VoidCallback onAnimationFinished) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", SHOW_START_SCALE_X, SHOW_END_SCALE_X);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", SHOW_START_SCALE_Y, SHOW_END_SCALE_Y);
        // Alpha starts at 0 whatever its current value, so an already visible view jumps to
        // transparent before fading in.
        PropertyValuesHolder fadeInHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, fadeInHolder);
        anim.addListener(new ShowEndListener(onAnimationFinished));
        anim.setDuration(ANIM_DURATION);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }


    /**
     * The hide only shrinks to 90% and fades to alpha 0. The view stays laid out and still takes
     * space until the callback or the caller acts on it.
     */
    protected static void runHideAnimation(View view, VoidCallback onAnimationFinished) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", HIDE_START_SCALE, HIDE_END_SCALE);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", HIDE_START_SCALE, HIDE_END_SCALE);
        PropertyValuesHolder fadeOutHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, fadeOutHolder);
        anim.addListener(new HideEndListener(onAnimationFinished));
        anim.setDuration(ANIM_DURATION);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    public static void hideAnimated(View view, VoidCallback onAnimationFinished) {
        runHideAnimation(view, onAnimationFinished);
    }
}
