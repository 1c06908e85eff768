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
		Product p = (Product)value;
		ViewUtils.setText(page.productNameInput, p.title);
		ViewUtils.setText(page.closeDateInput, p.deadline);
		ViewUtils.setText(page.profitInput, p.profit);
		ViewUtils.setText(page.productTypeView, p.category);
		
		for (int i = 0; i < page.productTypes.size(); i++) {
			Channel find = (Channel)page.productTypes.get(i);
			if (find.id == p.category) {
				page.productType = find;
				ViewUtils.setText(page.productTypeView, find.name);
				break;
			}
		}
	}
}
