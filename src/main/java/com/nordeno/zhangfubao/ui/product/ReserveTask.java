/*
 * Reserves a buyback by sending the page product's id and the order's recordId to
 * WealthApi.subscribeBuyback. When disabledValue is 0, updateUi shows a toast, counts the new
 * record on the product and reloads the page's list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.InvestDetail;
import com.nordeno.zhangfubao.model.BenefitTransfer;
import com.nordeno.zhangfubao.model.Selection;

class ReserveTask extends AsyncLoader {
    private BenefitTransfer order;
    final BuybackDetailPage outerPage;
    Selection result;

    public ReserveTask(BuybackDetailPage page, BenefitTransfer order) {
        super();
        outerPage = page;
        this.order = order;
    }

    @Override
    protected void prepare() {
        this.result = WealthApi.getInstance().subscribeBuyback(outerPage.product.id, this.order.recordId);
    }

    @Override
    protected void updateUi() {
        if (result.disabledValue == 0) {
            outerPage.app.showToast("\u9884\u7EA6\u6210\u529F");

            InvestDetail product = outerPage.product;
            // For example, records 3 becomes 4, and recordsText shows 4 followed by the fixed unit
            // suffix.
            product.records = product.records + 1;
            ViewUtils.setText(outerPage.recordsText, new StringBuilder(String.valueOf(product.records)).append("\u6761")
                    .toString());

            // reset is called last, after the counter and its text are updated.
            outerPage.reset();
        }
    }
}
