/*
 * Applies the product type chosen in the type dialog to a TrackReleasePage, storing it as
 * productType and showing its name. The cast assumes the dialog held Channel items.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.ui.widget.OnItemChosenListener;

class TrackTypeSelectListener implements OnItemChosenListener {
	final TrackReleasePage page;
	TrackTypeSelectListener(TrackReleasePage p) {
		page = p;
	}

	@Override
	public void onItemChosen(int pos, Object value) {
		page.productType = (Channel)value;
		page.productTypeView.setText(page.productType.name);
	}
}
