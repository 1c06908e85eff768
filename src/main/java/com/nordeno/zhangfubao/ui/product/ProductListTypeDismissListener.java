/*
 * Restores the list opacity and type button state set by ProductTabPage.onClick when the type
 * popup is dismissed.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

class ProductListTypeDismissListener implements PopupWindow.OnDismissListener {

    final ProductTabPage fragment;

    ProductListTypeDismissListener(ProductTabPage page) {
        fragment = page;
    }

    @Override
    public void onDismiss() {
        fragment.app.getPopup().setViewAlpha(fragment.listView, 1.0F);
        fragment.typeButton.setSelected(false);
    }

}
