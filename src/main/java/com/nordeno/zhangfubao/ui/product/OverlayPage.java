/*
 * Adds an onBeforeShow() hook that subclasses can override to run just before AnimatedPage's show
 * logic.
 */
package com.nordeno.zhangfubao.ui.product;

public abstract class OverlayPage extends AnimatedPage {
    protected void onBeforeShow() {
    }

    @Override
    public void show() {
        onBeforeShow();
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }
}
