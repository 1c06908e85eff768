/*
 * Base for full-screen pages that build their views on open and release them on close, with
 * optional scale-fade animations at both ends. open() builds the views and calls openNow(), which
 * marks the page opened and shown. It then either plays the enter animation with input disabled,
 * leaving ShowAnimationCallback to re-enable input and call onEnterFinished, or calls
 * onEnterFinished at once. close() works the same way: the exit animation ends in
 * HideAnimationCallback, which calls closeNow() to hide the page, reset the idle timer and release
 * the views. The shown flag lets show() tell a repeated show from the first one.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.ui.BasePage;
import com.nordeno.zhangfubao.ui.IdleTimer;
import com.nordeno.zhangfubao.ui.anim.ScaleFadeAnimator;

public abstract class AnimatedPage extends BasePage {
    protected IdleTimer idleTimer;
    private boolean animate;
    /**
     * True from openNow() until the end of closeNow(); hide() on its own leaves it set.
     */
    private boolean opened;
    /**
     * True from show() until hide(). show() reads it before setting it, and that earlier value
     * decides whether onPostShow is scheduled.
     */
    private boolean shown;

    public AnimatedPage() {
        this.shown = false;
        this.opened = false;
        this.animate = false;
        this.idleTimer = new IdleTimer();
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    protected abstract void buildViews();

    protected abstract void onEnterFinished();

    protected abstract void releaseViews();

    public boolean hasEnterAnimation() {
        return true;
    }

    public boolean hasExitAnimation() {
        return true;
    }

    public View findView(int id) {
        return getRootView().findViewById(id);
    }

    protected abstract View getRootView();

    public void show() {
        // Each visibility change writes the current time into this shared static field.
        AppEnvironment.lastTimestamp = System.currentTimeMillis();
        boolean again = this.shown;
        this.shown = true;
        getRootView().setVisibility(View.VISIBLE);
        this.app.show(this);
        if (this.animate && again) {
            // onPostShow runs 260 ms after the page is shown again (a page over it closed), and
            // only if setAnimate(true) was called; the open's own show loads in onEnterFinished.
            this.app.getHandler().postDelayed(new ShowDelayRunnable(this), 260);
        }
    }

    protected void onPostShow() {
    }

    public void open() {
        // Views are built before openNow(), so getRootView() is non-null when show() sets it
        // visible.
        buildViews();
        openNow();
        if (hasEnterAnimation()) {
            // Input stays off until ShowAnimationCallback turns it back on at the end of the
            // animation, and onEnterFinished waits for that callback.
            this.app.setInputEnabled(false);
            ScaleFadeAnimator.showAnimated(getRootView(), new ShowAnimationCallback(this));
            return;
        }
        onEnterFinished();
    }

    public void openNow() {
        this.opened = true;
        show();
    }

    public void close() {
        if (hasExitAnimation()) {
            this.app.setInputEnabled(false);
            ScaleFadeAnimator.hideAnimated(getRootView(), new HideAnimationCallback(this));
            return;
        }
        closeNow();
    }

    public void closeNow() {
        hide();
        // The idle timer is reset and views are released after hiding. opened is cleared last, so
        // isOpened() still returns true while releaseViews() runs.
        this.idleTimer.reset();
        releaseViews();
        this.opened = false;
        System.gc();
    }

    public void hide() {
        AppEnvironment.lastTimestamp = System.currentTimeMillis();
        this.shown = false;
        getRootView().setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return this.opened;
    }
}
