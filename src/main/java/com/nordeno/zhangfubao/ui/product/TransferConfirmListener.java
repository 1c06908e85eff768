package com.nordeno.zhangfubao.ui.product;

import android.view.View;

/**
 * Handles the "确定" button of the transfer dialog by asking the page's host to confirm the
 * transfer.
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
