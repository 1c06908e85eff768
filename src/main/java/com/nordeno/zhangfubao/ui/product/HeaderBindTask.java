/*
 * Second step after BenefitDetailTask. It clears and refills the detail screen's payMethods, then
 * calls bindHeader without checking the result; hideLoading is overridden to do nothing.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class HeaderBindTask extends AsyncLoader {
    final BenefitConvertDetailFragment owner;
    Selection result;

    HeaderBindTask(BenefitConvertDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void hideLoading() {
    }

    @Override
    protected void prepare() {
        owner.payMethods.clear();
        result = WealthApi.getInstance().listPayMethods(owner.payMethods);
    }

    @Override
    protected void updateUi() {
        owner.bindHeader();
    }

}
