package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.ui.adapter.PagingState;

/**
 * Loads a page of data in the background using the owner's paging state, showing its own loading
 * indicator.
 */
class PageLoadTask extends AsyncLoader {
    final BaseListScreen owner;
    /** The paging this load fills; a reset while it runs starts a new one and drops this result. */
    final PagingState paging;

    PageLoadTask(BaseListScreen owner) {
        this.owner = owner;
        this.paging = owner.paging;
    }

    @Override
    protected void prepare() {
        // With no paging set, nothing loads and applyPage is skipped as well.
        if (paging != null) {
            owner.loadPage(paging);
        }
    }

    @Override
    protected void updateUi() {
        if (paging != null && paging == owner.paging) {
            owner.applyPage();
        }
    }

    @Override
    protected void showLoading() {
        owner.loadingIndicator.show();
    }

    @Override
    protected void hideLoading() {
        // A dropped load leaves the indicator to the load that replaced it, which is still running.
        if (paging == owner.paging) {
            owner.loadingIndicator.hide();
        }
    }

}
