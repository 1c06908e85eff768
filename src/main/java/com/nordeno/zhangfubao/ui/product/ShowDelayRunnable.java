/*
 * AnimatedPage.show() posts this through the app's handler; when it runs, it calls the page's
 * onPostShow().
 */
package com.nordeno.zhangfubao.ui.product;

class ShowDelayRunnable implements Runnable {
    final AnimatedPage page;

    ShowDelayRunnable(AnimatedPage animatedPage) {
        this.page = animatedPage;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.page.onPostShow();
    }
}
