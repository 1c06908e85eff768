package com.nordeno.zhangfubao.ui.product;

import android.view.View;

/**
 * Handles the "确定" button of the transfer dialog: the transfer is already sent, so it only closes
 * the release page.
 */
class TransferConfirmListener implements View.OnClickListener {
    final TransferTask owner;

    TransferConfirmListener(TransferTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.owner.host.goBack();
    }
}
