package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Fills the shared buybackList in place; updateUi does nothing, so what shows depends on the
 * adapter observing the list.
 */
class BuybackLoadTask extends AsyncLoader {

    final BuybackListPage2 page;

    private Selection response;

    BuybackLoadTask(BuybackListPage2 buybackListPage) {
        page = buybackListPage;
    }

    @Override
    protected void prepare() {
        if(page.buybackList != null) {
            // Cleared first so reloads replace the items instead of appending duplicates.
            page.buybackList.clear();
        }
        response = WealthApi.getInstance().listInvestCategoryOptions(page.buybackList);
    }

    @Override
    protected boolean shouldShowDialog() {
        // Runs without a progress dialog.
        return false;
    }

    @Override
    protected void updateUi() {
    }


}
