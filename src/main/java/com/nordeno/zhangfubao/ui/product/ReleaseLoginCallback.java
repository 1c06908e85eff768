/*
 * Login callback used by the home page's release action when nobody is logged in; confirming it
 * only calls goBack on the fragment's app.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ReleaseLoginCallback implements VoidCallback {
    final ZfbHomeFragment fragment;
    ReleaseLoginCallback(ZfbHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.app.goBack();
    }
}
