package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from PayClickListener; it only closes the sign-in page, so
 * the user must tap again to subscribe.
 */
class PayLoginCallback implements VoidCallback {
    final PayClickListener listener;

    PayLoginCallback(PayClickListener listener) {
        this.listener = listener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
