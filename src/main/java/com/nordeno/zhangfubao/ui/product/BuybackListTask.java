package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class BuybackListTask extends AsyncLoader {

    private Selection result;
    final BuybackListPage outerPage;

    BuybackListTask(BuybackListPage page) {
        super();
        outerPage = page;
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void prepare() {
        if (this.outerPage.listData != null) {
            this.outerPage.listData.clear();
        }

        this.result = WealthApi.getInstance().listInvestCategoryOptions(this.outerPage.listData);
    }

    @Override
    protected void updateUi() {
    }
}
