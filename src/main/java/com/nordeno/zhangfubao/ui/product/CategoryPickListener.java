/*
 * Applies a category picked in the category popup to the course list panel. It records the picked
 * module and its id and shows its name, then defaults the type to the module's first sub-category.
 * Finally it clears the held courses and reloads the list.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.CourseModule;

class CategoryPickListener implements VoidCallback {
    final CourseListPanel panel;

    CategoryPickListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.categoryButton.setSelected(false);
        panel.app.getPopup().setViewAlpha(panel.gridView, 1.0f);
        // The popup's current item is cast to CourseModule, so this listener only fits a popup
        // filled with AppData.courseModules, as CourseListPanel.onClick sets up.
        panel.category = (CourseModule) this.panel.app.getPopup().getItem();
        panel.selectedCategoryId = panel.category.categoryId;
        panel.categoryButton.setText(panel.category.name);
        panel.categoryName = panel.category.name;
        // With no sub-categories, the type id and name from the previous selection stay, so the
        // next query pairs the new category with the old type.
        if (!this.panel.category.items.isEmpty()) {
            panel.selectedTypeId = ((Channel) this.panel.category.items.get(0)).categoryId;
            panel.typeButton.setText(((Channel) this.panel.category.items.get(0))
                    .name);
            panel.typeName = ((Channel) this.panel.category.items.get(0)).name;
        }
        if (this.panel.courses != null)
            this.panel.courses.clear();
        panel.resetList();
    }
}
