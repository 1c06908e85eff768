/*
 * Confirm callback passed to requireLogin by the discovery page; on confirm it navigates back
 * through the panel's app.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class LoginRequiredCallback implements VoidCallback {
    final DiscoveryPanel panel;

    LoginRequiredCallback(DiscoveryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.app.goBack();
    }
}
