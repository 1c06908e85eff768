/*
 * Login callback for the detail screen; on confirm it goes back through the screen's app instead
 * of retrying the subscribe.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class DetailLoginCallback implements VoidCallback {
    final BenefitConvertDetailFragment fragment;

    DetailLoginCallback(BenefitConvertDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.app.goBack();
    }
}
