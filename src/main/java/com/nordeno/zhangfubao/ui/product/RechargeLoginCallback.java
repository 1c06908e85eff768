package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Runs after a login started from RechargeClickListener; it refreshes the host without opening the
 * pay dialog.
 */
class RechargeLoginCallback implements VoidCallback {
    final RechargeClickListener listener;

    RechargeLoginCallback(RechargeClickListener rechargeClickListener) {
        this.listener = rechargeClickListener;
    }

    @Override // com.nordeno.zhangfubao.callback.VoidCallback
    public void onConfirm() {
        this.listener.fragment.host.goBack();
    }
}
