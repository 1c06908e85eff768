/*
 * Closes the release page from a button of PostConsignTask's dialog by calling goBack on the host,
 * reached through the task's owner.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

class ConsignConfirmListener implements View.OnClickListener {
    final PostConsignTask owner;

    ConsignConfirmListener(PostConsignTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.owner.host.goBack();
    }
}
