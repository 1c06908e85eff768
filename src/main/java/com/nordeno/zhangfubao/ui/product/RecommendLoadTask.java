/*
 * Refreshes the home fragment's recommendation sections. prepare() clears the fragment's lists and
 * lets one API call fill all seven. updateUi() re-renders six sections only when disabledValue is
 * 0, but stops the pull-to-refresh spinner whatever the result, so a failed load does not leave it
 * spinning.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class RecommendLoadTask extends AsyncLoader {
    final ZfbHomeFragment fragment;
    Selection result;

    RecommendLoadTask(ZfbHomeFragment zfbHomeFragment) {
        this.fragment = zfbHomeFragment;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void prepare() {
        this.fragment.clearLists();
        this.result = WealthApi.getInstance().listRecommendInformation(this.fragment.infoList, this.fragment.fireProducts, this.fragment.hotProducts, this.fragment.secondHandList, this.fragment.buyBackList, this.fragment.xtbList, this.fragment.courseList);
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override // com.nordeno.zhangfubao.task.AsyncLoader
    protected void updateUi() {
        if (this.result.disabledValue == 0) {
            this.fragment.renderCourses();
            this.fragment.renderFireProducts();
            this.fragment.renderHotProducts();
            this.fragment.renderSecondHandList();
            this.fragment.renderXtbList();
            this.fragment.renderInfoList();
        }
        // The fragment may have no refresh layout, so this check guards against null.
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
