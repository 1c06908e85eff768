package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Background task that hands the pending data in AppData to the API; no dialog and no UI change
 * follow.
 */
class ClearSessionTask extends AsyncLoader {
    final TrackListScreen page;

    ClearSessionTask(TrackListScreen page) {
        this.page = page;
    }

    @Override
    protected void prepare() {
        // Runs in prepare, so the pay methods are loaded into AppData.payMethods before updateUi, which is empty.
        WealthApi.getInstance().listPayMethods(AppData.payMethods);
    }

    @Override
    protected void updateUi() {
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

}
