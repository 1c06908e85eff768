/*
 * On each global layout pass, keeps the focused field in view. Focus on the amount field moves the
 * form to 100 dp, and focus on the description scrolls it to the bottom. Focus on the ID field, or
 * no focus, leaves the form alone.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nordeno.zhangfubao.util.DensityUtils;

class SubscribeFormLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductSubscribeFragment owner;

    SubscribeFormLayoutListener(ProductSubscribeFragment subscribeFragment) {
        this.owner = subscribeFragment;
    }

    public void onGlobalLayout() {
        if (owner.moneyInput.hasFocus()) {
            owner.scrollView.scrollTo(owner.scrollView.getScrollX(),
                    DensityUtils.dpToPx(100));
        } else if (owner.extraInput.hasFocus()) {
            owner.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
