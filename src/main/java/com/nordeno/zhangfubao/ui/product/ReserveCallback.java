/*
 * Value callback that casts the delivered value to BenefitTransfer and starts a ReserveTask for it
 * on the page; any other type throws ClassCastException.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.model.BenefitTransfer;

class ReserveCallback implements ValueCallback {
    final BuybackDetailPage outerPage;

    ReserveCallback(BuybackDetailPage outerPage) {
        this.outerPage = outerPage;
    }

    @Override
    public void accept(Object value) {
        BenefitTransfer order = (BenefitTransfer) value;
        new ReserveTask(outerPage, order).execute();
    }
}
