package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

/**
 * Dismissing the release popup does nothing; the fragment field is never read.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ZfbHomeFragment fragment;

    PopupDismissListener2(ZfbHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }
}
