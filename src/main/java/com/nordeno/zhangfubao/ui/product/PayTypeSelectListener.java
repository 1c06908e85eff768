/*
 * Receives the item picked in TrackReleasePage's pay-type choose dialog, stores it as the page's
 * payType and shows its name.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.ProductType;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class PayTypeSelectListener implements OnItemChosenListener {
	final TrackReleasePage page;
	PayTypeSelectListener(TrackReleasePage p) {
		page = p;
	}

	@Override
	public void onItemChosen(int pos, Object value) {
		// The cast assumes the dialog was filled with ProductType items, as TrackReleasePage does
		// with AppData.payMethods.
		page.payType = (ProductType)value;
		page.payTypeView.setText(page.payType.name);
	}
}
