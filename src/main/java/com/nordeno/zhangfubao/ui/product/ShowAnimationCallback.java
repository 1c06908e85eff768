/*
 * Called when the enter animation ends: it turns input back on, which open() had disabled, and
 * then runs the page's onEnterFinished().
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ShowAnimationCallback implements VoidCallback {
    final AnimatedPage page;

    ShowAnimationCallback(AnimatedPage animatedPage) {
        this.page = animatedPage;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.page.app.setInputEnabled(true);
        this.page.onEnterFinished();
    }
}
