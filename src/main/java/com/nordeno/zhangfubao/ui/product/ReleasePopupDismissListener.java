/*
 * Dismiss listener for the home page's release popup. It keeps a fragment reference, but
 * dismissing the popup does nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

class ReleasePopupDismissListener implements PopupWindow.OnDismissListener {
    final ZfbHomeFragment fragment;

    ReleasePopupDismissListener(ZfbHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }
}
