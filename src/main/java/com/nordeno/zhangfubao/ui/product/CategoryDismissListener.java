/*
 * Restores the course list panel once its category popup closes: the grid returns to full opacity
 * and the category button is unselected.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

class CategoryDismissListener implements PopupWindow.OnDismissListener {
    final CourseListPanel panel;

    CategoryDismissListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        panel.app.getPopup().setViewAlpha(panel.gridView, 1.0f);
        panel.categoryButton.setSelected(false);
    }
}
