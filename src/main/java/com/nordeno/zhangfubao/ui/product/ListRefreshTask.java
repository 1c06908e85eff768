package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Background refresh that reloads the first product page into the owner's shared list and then
 * ends the pull-to-refresh spinner.
 */
class ListRefreshTask extends AsyncLoader {
    final XintuobaoListPage owner;
    Selection result;
    final List loaded = new ArrayList();

    ListRefreshTask(XintuobaoListPage owner) {
        this.owner = owner;
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    protected void prepare() {
        // The page loads on show and again when its entry ends: each load fills its own list and the
        // page's list takes it on the UI thread, so two loads at once don't append twice.
        result = WealthApi.getInstance().listProducts(loaded, 1, 1);
    }

    @Override
    protected void updateUi() {
        owner.products.clear();
        owner.products.addAll(loaded);
        // On a failed request the header is not rebuilt; the spinner stops either way.
        if (result.disabledValue == 0) {
            owner.fillHeader();
        }
        if (owner.refreshLayout !=null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onError(ServiceException exception) {
        if (owner.refreshLayout !=null) {
            owner.refreshLayout.setRefreshing(false);
        }
        super.onError(exception);
    }

}
