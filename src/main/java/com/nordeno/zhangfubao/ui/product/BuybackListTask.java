package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Reloads the invest types that the buyback list's adapter names rows by; no dialog, no UI change.
 */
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
        // Cleared in place rather than replaced, because the adapter keeps a reference to this
        // list.
        if (this.outerPage.investTypes != null) {
            this.outerPage.investTypes.clear();
        }

        this.result = WealthApi.getInstance().listInvestCategoryOptions(this.outerPage.investTypes);
    }

    @Override
    protected void updateUi() {
    }
}
