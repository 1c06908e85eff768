/*
 * When the description field gains focus, waits 150 ms and then scrolls the subscribe form to its
 * bottom through DescScrollRunnable; losing focus does nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class DescFocusListener implements View.OnFocusChangeListener {
    final ProductSubscribeFragment owner;

    DescFocusListener(ProductSubscribeFragment subscribeFragment) {
        this.owner = subscribeFragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.scrollView.postDelayed(new DescScrollRunnable(this), 150L);
        }
    }
}
