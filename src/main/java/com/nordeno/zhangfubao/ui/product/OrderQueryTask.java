/*
 * Loads the buyback view for the page's product and productId through WealthApi.getBuybackView.
 * Only when the result's disabledValue is 0 does updateUi call the page's bindHeader; otherwise
 * nothing changes.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class OrderQueryTask extends AsyncLoader {
    final BuybackDetailPage outerPage;
    Selection result;

    OrderQueryTask(BuybackDetailPage page) {
        super();
        outerPage = page;
    }

    @Override
    protected void prepare() {
        this.result = WealthApi.getInstance().getBuybackView(outerPage.product, outerPage.productId);
    }

    @Override
    protected void updateUi() {
        if (result.disabledValue == 0) {
            outerPage.bindHeader();
        }
    }
}
