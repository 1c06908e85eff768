/*
 * When the ID number field gains focus, waits 50 ms and then moves the subscribe form to 100 dp
 * through IdScrollRunnable; losing focus does nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class IdFocusListener implements View.OnFocusChangeListener {
    final ProductSubscribeFragment owner;

    IdFocusListener(ProductSubscribeFragment subscribeFragment) {
        this.owner = subscribeFragment;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.scrollView.postDelayed(new IdScrollRunnable(this), 50L);
        }
    }
}
