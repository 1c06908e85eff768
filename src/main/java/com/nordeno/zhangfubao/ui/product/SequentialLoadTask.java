/*
 * Fetches six AppData category lists one after another. Each task fills the list for its step by
 * calling listCategoriesByType with the step number as the type, and on success (disabledValue 0)
 * starts a new task for the next step. The order from step 0 to step 5 is productCategories,
 * banners, investments, records, channels and notices. A non-zero disabledValue at any step ends
 * the chain, leaving the later lists as they were, and step 5 starts nothing after it.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class SequentialLoadTask extends AsyncLoader {
    final ZfbHomeFragment fragment;
    private Selection result;
    /**
     * Chooses both which list is filled and the type sent to the API; for values outside 0 to 5,
     * prepare() fetches nothing.
     */
    int step;

    public SequentialLoadTask(ZfbHomeFragment homeFragment, int step) {
        this.fragment = homeFragment;
        this.step = step;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        if (this.step == 0) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.productCategories, this.step);
        } else if (this.step == 1) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.banners, this.step);
        } else if (this.step == 2) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.investments, this.step);
        } else if (this.step == 3) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.records, this.step);
        } else if (this.step == 4) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.channels, this.step);
        } else if (this.step == 5) {
            this.result = WealthApi.getInstance().listCategoriesByType(AppData.notices, this.step);
        }
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    public boolean shouldShowDialog() {
        return false;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
        // For example, step 2 succeeding starts step 3, which fills AppData.records.
        if (this.step == 0 && this.result.disabledValue == 0) {
            new SequentialLoadTask(this.fragment, 1).execute();
        } else if (this.step == 1 && this.result.disabledValue == 0) {
            new SequentialLoadTask(this.fragment, 2).execute();
        } else if (this.step == 2 && this.result.disabledValue == 0) {
            new SequentialLoadTask(this.fragment, 3).execute();
        } else if (this.step == 3 && this.result.disabledValue == 0) {
            new SequentialLoadTask(this.fragment, 4).execute();
        } else if (this.step == 4 && this.result.disabledValue == 0) {
            new SequentialLoadTask(this.fragment, 5).execute();
        }
    }
}
