/*
 * Opens the course category tapped in WealthSchoolPage's category grid, taking the item at the
 * tapped position from the page's categoryAdapter and passing it to the activity.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.widget.AdapterView;

import com.nordeno.zhangfubao.model.CourseModule;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final WealthSchoolPage page;

    CategoryClickListener(WealthSchoolPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast assumes the category adapter holds only CourseModule items.
        page.activity.openCategory((CourseModule) page.categoryAdapter.getItems().get(position));
    }
}
