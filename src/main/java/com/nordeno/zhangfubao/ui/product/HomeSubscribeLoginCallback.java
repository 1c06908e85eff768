package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from HomeSubscribeClickListener; it only closes the sign-in page, so
 * the user must tap again to subscribe.
 */
class HomeSubscribeLoginCallback implements VoidCallback {
    final HomeSubscribeClickListener listener;

    HomeSubscribeLoginCallback(HomeSubscribeClickListener listener) {
        this.listener = listener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
