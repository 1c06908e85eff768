/*
 * All the work runs in prepare(). updateUi() is empty and no dialog is shown, so the refresh runs
 * without any visible feedback on the home screen.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Reloads the invest category options into AppData.investTypes and changes no views.
 */
class ClearCacheTask extends AsyncLoader {
    final ZfbHomeFragment fragment;

    ClearCacheTask(ZfbHomeFragment zfbHomeFragment) {
        this.fragment = zfbHomeFragment;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        if (AppData.investTypes != null) {
            AppData.investTypes.clear();
        }
        // The list is cleared just before this call, so options from an earlier run are not mixed
        // with the ones fetched now.
        WealthApi.getInstance().listInvestCategoryOptions(AppData.investTypes);
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected boolean shouldShowDialog() {
        return false;
    }
}
