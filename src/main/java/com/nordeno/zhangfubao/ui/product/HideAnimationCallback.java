/*
 * Called when the exit animation ends: it re-enables input, which close() turned off, and then
 * finishes the close through closeNow().
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class HideAnimationCallback implements VoidCallback {
    final AnimatedPage page;

    HideAnimationCallback(AnimatedPage animatedPage) {
        this.page = animatedPage;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.page.app.setInputEnabled(true);
        this.page.closeNow();
    }
}
