package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Channel2;

/**
 * Applies a category picked from the popup, resets the type to that category's first sub-category
 * and reloads the list.
 */
class CategoryPickListener implements VoidCallback {
    final CourseListPanel panel;

    CategoryPickListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.categoryButton.setSelected(false);
        panel.app.getPopup().setViewAlpha(panel.gridView, 1.0f);
        panel.course = (Channel2) this.panel.app.getPopup().getItem();
        panel.selectedCategoryId = panel.course.categoryId;
        panel.categoryButton.setText(panel.course.name);
        panel.categoryName = panel.course.name;
        // With no sub-categories, the previous type id stays in use and typeName is left
        // unchanged.
        if (!this.panel.course.items.isEmpty()) {
            panel.selectedTypeId = ((Channel) this.panel.course.items.get(0)).categoryId;
            panel.typeButton.setText(((Channel) this.panel.course.items.get(0))
                    .name);
            panel.typeName = ((Channel) this.panel.course.items.get(0)).name;
        }
        // Clearing the courses before resetList keeps rows from the old category out of the
        // reloaded list.
        if (this.panel.courses != null)
            this.panel.courses.clear();
        panel.resetList();
    }
}
