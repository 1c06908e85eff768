/*
 * Scrolls the subscribe form's ScrollView fully down, reaching the fragment through its
 * DescFocusListener.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class DescScrollRunnable implements Runnable {
    final DescFocusListener owner;

    DescScrollRunnable(DescFocusListener descFocusListener) {
        this.owner = descFocusListener;
    }

    public void run() {
        owner.owner.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
