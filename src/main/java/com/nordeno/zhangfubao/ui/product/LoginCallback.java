/*
 * Once login is confirmed, leaves the benefit convert screen by calling its host's goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class LoginCallback implements VoidCallback {
    final BenefitConvertFragment owner;

    LoginCallback(BenefitConvertFragment fragment) {
        owner = fragment;
    }

    public void onConfirm() {
        owner.host.goBack();
    }
}
