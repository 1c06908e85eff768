package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from PayClickListener; it only refreshes the host, so the user must
 * tap again to pay.
 */
class PayLoginCallback implements VoidCallback {
    final PayClickListener listener;

    PayLoginCallback(PayClickListener payClickListener) {
        this.listener = payClickListener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
