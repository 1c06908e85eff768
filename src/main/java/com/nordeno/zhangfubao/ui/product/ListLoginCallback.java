/*
 * Login callback for the list screen; on confirm it goes back through the screen's app instead of
 * opening the release screen.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ListLoginCallback implements VoidCallback {
    final BenefitConvertListFragment fragment;

    ListLoginCallback(BenefitConvertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.app.goBack();
    }
}
