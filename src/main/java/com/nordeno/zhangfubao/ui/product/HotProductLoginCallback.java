package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from HotProductClickListener; it closes the sign-in page without
 * opening the subscribe page.
 */
class HotProductLoginCallback implements VoidCallback {
    final HotProductClickListener listener;

    HotProductLoginCallback(HotProductClickListener listener) {
        this.listener = listener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
