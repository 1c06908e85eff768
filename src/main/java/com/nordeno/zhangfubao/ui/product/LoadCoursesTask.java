/*
 * Entry step of the course list: prepare fetches sub-categories for each cached category that has
 * none, then updateUi calls applySelection on the panel to show the selection and reload the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.CourseModule;

import java.util.List;

class LoadCoursesTask extends AsyncLoader {
    final CourseListPanel panel;

    LoadCoursesTask(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    protected void prepare() {
        // Load the sub-categories of every category that has none yet
        for (CourseModule channel : (List<CourseModule>) AppData.courseModules) {
            if (channel.items.isEmpty()) {
                // Categories that already have sub-categories are skipped, so repeated entries do
                // not fetch them again.
                WealthApi.getInstance().getCourseCategories(channel);
            }
        }
    }

    @Override
    protected void updateUi() {
        panel.applySelection();
    }
}
