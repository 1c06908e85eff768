package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

/**
 * Undoes the dimming and button highlight when the category popup closes.
 */
class CategoryDismissListener3 implements PopupWindow.OnDismissListener {

	final ProductListPage2 productListPage2;

	CategoryDismissListener3(ProductListPage2 productListPage2) {
		this.productListPage2 = productListPage2;
	}

	@Override
	public void onDismiss() {
		productListPage2.app.getPopup().setViewAlpha(productListPage2.listView, 1.0F);
		productListPage2.categoryButton.setSelected(false);
	}

}
