/*
 * Click handler for one header product row: it opens that product only when the page's checkLogin
 * allows it, leaving checkLogin's toast and prompt otherwise.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;

import com.nordeno.zhangfubao.model.ProductSummary;

class ProductClickListener implements View.OnClickListener {
	private final ProductSummary product;
	final XintuobaoListPage page;
	ProductClickListener(XintuobaoListPage page, ProductSummary product) {
		this.page = page;
		this.product = product;
	}
	
	@Override
	public void onClick(View v) {
		if (page.checkLogin()) {
			page.activity.openProduct(product);
		}
	}
}
