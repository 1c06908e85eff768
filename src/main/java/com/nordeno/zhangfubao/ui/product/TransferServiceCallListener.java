/*
 * Dials the fixed service number from a button of TransferTask's dialog. The context comes from
 * AppEnvironment's proxy context.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DensityUtils;

class TransferServiceCallListener implements View.OnClickListener {
    final TransferTask owner;

    TransferServiceCallListener(TransferTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        DensityUtils.callPhone(AppEnvironment.getProxyContext().getContext(), "4001234567");
    }
}
