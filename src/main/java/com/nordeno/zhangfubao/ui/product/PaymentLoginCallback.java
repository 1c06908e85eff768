package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from PaymentClickListener; it closes the sign-in page but does not
 * open the product.
 */
class PaymentLoginCallback implements VoidCallback {
    final PaymentClickListener listener;

    PaymentLoginCallback(PaymentClickListener listener) {
        this.listener = listener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
