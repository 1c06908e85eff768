/*
 * When the amount field gains focus, waits 50 ms and then moves the subscribe form to 100 dp
 * through MoneyScrollRunnable.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class MoneyFocusListener implements View.OnFocusChangeListener {

    final ProductSubscribeFragment owner;

    MoneyFocusListener(ProductSubscribeFragment off) {
        owner = off;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.scrollView.postDelayed(new MoneyScrollRunnable(this), 50L);
        }
    }
}
