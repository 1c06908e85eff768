/*
 * Loads the second-hand market. prepare empties the screen's four product lists and has the API
 * fill them. updateUi renders all four only when the reply's disabledValue is 0, and it stops the
 * refresh spinner in either case.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class SecondHandLoadTask extends AsyncLoader {
	final SecondHandMarketFragment screen;
	Selection result;

	SecondHandLoadTask(SecondHandMarketFragment screen) {
		this.screen = screen;
	}

	@Override
	protected void prepare() {
		// The lists are emptied first so the API adds to empty lists rather than to the previous
		// load's items.
		screen.clearProductLists();
		WealthApi api = WealthApi.getInstance();
		result = api.listSecondProducts(screen.benefitConvertProducts,
				screen.buybackProducts, screen.fireProducts,
				screen.xintuobaoProducts);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			screen.renderBuybackProducts();
			screen.renderBenefitConvertProducts();
			screen.renderFireProducts();
			screen.renderXintuobaoProducts();
		}
		if( screen.refreshLayout != null ){
			screen.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected boolean shouldShowDialog() {
		return false;
	}
}
