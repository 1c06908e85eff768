/*
 * Closes the owning PopupDialog when its TouchDialog reports a finished touch.
 */
package com.nordeno.zhangfubao.ui.dialog;

import com.nordeno.zhangfubao.callback.VoidCallback;

class PopupCloseCallback implements VoidCallback {

    final PopupDialog owner;

    PopupCloseCallback(PopupDialog popupDialog) {
        this.owner = popupDialog;
    }

    @Override
    public void onConfirm() {
        owner.dismiss();
    }

}
