/*
 * Loads one page of a BaseListPage through AsyncLoader's hooks. prepare asks the page to fill its
 * shared pagingState, updateUi appends the results to the page, and the page's loadingHelper is
 * shown and hidden around the work. Both data steps do nothing while pagingState is null.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.error.ServiceException;
import com.nordeno.zhangfubao.task.AsyncLoader;

class CourseLoadTask extends AsyncLoader {
    final BaseListPage fragment;

    CourseLoadTask(BaseListPage fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void prepare() {
        if (this.fragment.pagingState != null) {
            this.fragment.fillPage(this.fragment.pagingState);
        }
    }

    @Override
    protected void onError(ServiceException e) {
        // Errors get only the loader's default handling; the page's paging state is left as it
        // was.
        super.onError(e);
    }

    @Override
    protected void updateUi() {
        if (this.fragment.pagingState != null) {
            this.fragment.appendResults();
        }
    }

    @Override
    protected void showLoading() {
        this.fragment.loadingHelper.show();
    }

    @Override
    protected void hideLoading() {
        this.fragment.loadingHelper.hide();
    }
}
