/*
 * Sets the subscribe form's vertical scroll to 100 dp in pixels and keeps its horizontal offset,
 * the same target IdScrollRunnable uses.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.util.DensityUtils;

class MoneyScrollRunnable implements Runnable {

    final MoneyFocusListener owner;

    MoneyScrollRunnable(MoneyFocusListener moneyFocusListener) {
        owner = moneyFocusListener;
    }

    public void run() {
        owner.owner.scrollView.scrollTo(owner.owner.scrollView.getScrollX(), DensityUtils.dpToPx(100));
    }
}
