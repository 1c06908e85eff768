/*
 * Restores the course list once its type popup closes: the grid returns to full opacity and the
 * type button is unselected.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

class TypeDismissListener implements PopupWindow.OnDismissListener {
    final CourseListPanel panel;

    TypeDismissListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        panel.app.getPopup().setViewAlpha(panel.gridView, 1.0f);
        panel.typeButton.setSelected(false);
    }
}
