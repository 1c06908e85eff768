package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Confirming the release popup opens the release page on the tab of the chosen entry.
 */
class TabSelectCallback implements VoidCallback {
    final ZfbHomeFragment fragment;
    TabSelectCallback(ZfbHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        int index = this.fragment.app.getReleasePopup().getSelectedPosition();
        this.fragment.app.openRelease(index);
    }
}
