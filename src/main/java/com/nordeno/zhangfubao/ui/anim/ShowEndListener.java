/*
 * Runs the given VoidCallback's onConfirm when the show animation ends, including after a cancel.
 * A null callback is ignored, so callers may pass null.
 */
package com.nordeno.zhangfubao.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ShowEndListener extends AnimatorListenerAdapter {
    private final VoidCallback listener;

    ShowEndListener(VoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
