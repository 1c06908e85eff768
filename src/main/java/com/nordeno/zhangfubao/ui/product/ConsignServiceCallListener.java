/*
 * Dials the fixed service number from a button of PostConsignTask's dialog. The context comes from
 * AppEnvironment's proxy context rather than from the page.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.util.DensityUtils;

class ConsignServiceCallListener implements View.OnClickListener {
    final PostConsignTask owner;

    ConsignServiceCallListener(PostConsignTask owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        DensityUtils.callPhone(AppEnvironment.getProxyContext().getContext(), "4001234567");
    }
}
