package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;

/**
 * Loads a page of data in the background using the owner's paging state, showing its own loading
 * indicator.
 */
class PageLoadTask extends AsyncLoader {
    final BaseListScreen owner;

    PageLoadTask(BaseListScreen owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // With no paging set, nothing loads and applyPage is skipped as well.
        if (owner.paging != null) {
            owner.loadPage(owner.paging);
        }
    }

    @Override
    protected void updateUi() {
        if (owner.paging != null) {
            owner.applyPage();
        }
    }

    @Override
    protected void showLoading() {
        owner.loadingIndicator.show();
    }

    @Override
    protected void hideLoading() {
        owner.loadingIndicator.hide();
    }

}
