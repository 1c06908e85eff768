/*
 * Applies a sub-category picked in the type popup. It stores the item's id and name, shows the
 * name on the type button and undims the grid. It then clears the held courses and reloads the
 * list, and the category stays unchanged.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;

class TypePickListener implements VoidCallback {
    final CourseListPanel panel;

    TypePickListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.typeButton.setSelected(false);
        panel.app.getPopup().setViewAlpha(panel.gridView, 1.0f);
        // The popup item is cast to Channel, matching the category.items list that the type popup
        // is shown with.
        panel.selectedTypeId = ((Channel) panel.app.getPopup().getItem())
                .categoryId;
        panel.typeName = ((Channel) panel.app.getPopup().getItem()).name;
        panel.typeButton.setText(panel.typeName);
        if (panel.courses != null)
            panel.courses.clear();
        panel.resetList();
    }
}
