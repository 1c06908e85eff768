package com.nordeno.zhangfubao.ui.product;

import android.widget.PopupWindow;

/**
 * Undoes the dimming and button highlight when the category popup closes.
 */
class ProductCategoryDismissListener implements PopupWindow.OnDismissListener {

	final ProductTabPage page;

	ProductCategoryDismissListener(ProductTabPage page) {
		this.page = page;
	}

	@Override
	public void onDismiss() {
		// Runs on every dismissal, so both choosing an item and tapping outside restore the list.
		page.app.getPopup().setViewAlpha(page.listView, 1.0F);
		page.categoryButton.setSelected(false);
	}

}
