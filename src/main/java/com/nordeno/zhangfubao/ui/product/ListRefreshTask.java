package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Background refresh that reloads the first product page into the owner's shared list and then
 * ends the pull-to-refresh spinner.
 */
class ListRefreshTask extends AsyncLoader {
    final ProductListPage3 owner;
    Selection result;

    ListRefreshTask(ProductListPage3 owner) {
        this.owner = owner;
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void prepare() {
        // The list is cleared before the call because listProducts fills the same list that the
        // page reads from.
        owner.products.clear();
        result = WealthApi.getInstance().listProducts(owner.products, 1, 1);
    }

    @Override
    protected void updateUi() {
        // On a non-zero code the spinner is left running and the header is not rebuilt.
        if (result.disabledValue == 0) {
            owner.fillHeader();

            if (owner.refreshLayout !=null) {
                owner.refreshLayout.setRefreshing(false);
            }

        }
    }

}
