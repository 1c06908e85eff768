/*
 * prepare clears AppData.courseModules and refills it from WealthApi.listCourseModules. updateUi
 * then replaces the owner's categoryAdapter contents with that list and notifies the grid.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * Reloads the course categories into the shared AppData.courseModules list and the category grid.
 */
class LoadCategoryTask extends AsyncLoader {
    private Selection result;
    final WealthSchoolPage owner;

    LoadCategoryTask(WealthSchoolPage owner) {
        this.owner = owner;
    }

    @Override
    protected void prepare() {
        // Clearing first keeps a reload from appending a second copy of every module to the shared
        // list.
        AppData.courseModules.clear();
        result = WealthApi.getInstance().listCourseModules(AppData.courseModules);
    }

    @Override
    protected void updateUi() {
        owner.categoryAdapter.clear();
        owner.categoryAdapter.addItems(AppData.courseModules);
        owner.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldShowDialog() {
        return false;
    }

}
