package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Fills the page's shared investTypes list with the invest types in place; updateUi does nothing,
 * so what shows depends on the adapter observing the list.
 */
class BuybackLoadTask extends AsyncLoader {

    final CachedBuybackListPage page;

    private Selection response;

    BuybackLoadTask(CachedBuybackListPage buybackListPage) {
        page = buybackListPage;
    }

    @Override
    protected void prepare() {
        if(page.investTypes != null) {
            // Cleared first so reloads replace the items instead of appending duplicates.
            page.investTypes.clear();
        }
        response = WealthApi.getInstance().listInvestCategoryOptions(page.investTypes);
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
