package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Fetches the course view quietly, loads the course's page if its address came after the slide,
 * and refreshes the like state only when the server reports disabledValue 0.
 */
class RefreshTask extends AsyncLoader {
    Selection result;
    final CourseDetailPage owner;

    RefreshTask(CourseDetailPage page) {
        this.owner = page;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().getCourseView(owner.course);
    }

    @Override
    protected void updateUi() {
        owner.loadCourse();
        if (result.disabledValue == 0) {
            owner.updateLikeState();
        }
    }

    @Override
    public boolean shouldShowDialog() {
        return false;
    }
}
