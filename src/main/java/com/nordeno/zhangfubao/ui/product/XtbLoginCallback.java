/*
 * Login callback for an Xtb row click. It reaches the app through the click listener's fragment,
 * and confirming it only calls goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class XtbLoginCallback implements VoidCallback {
    final XtbItemClickListener itemListener;

    XtbLoginCallback(XtbItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onConfirm() {
        this.itemListener.fragment.app.goBack();
    }
}
