package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.model.InvestRecord2;

class ReserveCallback implements ValueCallback {
    final BuybackDetailPage outerPage;

    ReserveCallback(BuybackDetailPage outerPage) {
        this.outerPage = outerPage;
    }

    @Override
    public void accept(Object value) {
        InvestRecord2 order = (InvestRecord2) value;
        new ReserveTask(outerPage, order).execute();
    }
}
