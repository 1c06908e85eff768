package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

/**
 * Undoes the dimming and button highlight when the type popup closes.
 */
class ProductListTypeDismissListener implements PopupWindow.OnDismissListener {

    final ProductListPage2 fragment;

    ProductListTypeDismissListener(ProductListPage2 productListPage2) {
        fragment = productListPage2;
    }

    @Override
    public void onDismiss() {
        fragment.app.getPopup().setViewAlpha(fragment.listView, 1.0F);
        fragment.typeButton.setSelected(false);
    }

}
