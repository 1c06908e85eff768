package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from RechargeClickListener; it closes the sign-in page without
 * opening the subscribe page.
 */
class RechargeLoginCallback implements VoidCallback {
    final RechargeClickListener listener;

    RechargeLoginCallback(RechargeClickListener listener) {
        this.listener = listener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
