/*
 * Sets the subscribe form's vertical scroll to 100 dp converted to pixels and keeps the horizontal
 * offset. The target is absolute, not relative to the field.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.util.DensityUtils;

class IdScrollRunnable implements Runnable {
    final IdFocusListener owner;

    IdScrollRunnable(IdFocusListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.scrollView.scrollTo(owner.owner.scrollView.getScrollX(), DensityUtils.dpToPx(100));
    }
}
