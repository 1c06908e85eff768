/*
 * Fills the TrackReleasePage form from a Product returned by the search screen. It then looks in
 * productTypes for the entry whose id matches the product's category and, if one is found, selects
 * it.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.ViewUtils;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Product;

class TrackDetailFillCallback implements ValueCallback {
	final TrackReleasePage page;
	
	TrackDetailFillCallback(TrackReleasePage p) {
		page = p;
	}

	@Override
	public void accept(Object value) {
		Product product = (Product)value;
		ViewUtils.setText(page.productNameInput, product.title);
		ViewUtils.setText(page.closeDateInput, product.deadline);
		ViewUtils.setText(page.profitInput, product.profit);
		ViewUtils.setText(page.productTypeView, product.category);
		
		// Stops at the first matching id. With no match, productType keeps its earlier value and
		// the type view keeps the category text set above.
		for (int i = 0; i < page.productTypes.size(); i++) {
			Channel type = (Channel)page.productTypes.get(i);
			if (type.id == product.category) {
				page.productType = type;
				ViewUtils.setText(page.productTypeView, type.name);
				break;
			}
		}
	}
}
