package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.model.Channel;

/**
 * Applies the picked type and reloads the list from the start. The category stays as it was.
 */
class TypePickListener implements VoidCallback {
    final CourseListPanel panel;

    TypePickListener(CourseListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onConfirm() {
        panel.typeButton.setSelected(false);
        panel.app.getPopupHelper().setDimAlpha(panel.gridView, 1.0f);
        panel.selectedTypeId = ((Channel) panel.app.getPopupHelper().getSelectedItem())
                .categoryId;
        panel.typeName = ((Channel) panel.app.getPopupHelper().getSelectedItem()).name;
        panel.typeButton.setText(panel.typeName);
        if (panel.courses != null)
            panel.courses.clear();
        panel.resetList();
    }
}
