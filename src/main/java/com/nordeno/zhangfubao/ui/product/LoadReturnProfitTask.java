/*
 * Loads return-profit data for a ReturnProfitPage, then points the page's web view at
 * profitInfo.url with the product code, the current user id and integral appended as query
 * parameters. shouldShowDialog returns false, and the page's web view client shows its own loading
 * view while that URL loads.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.cache.Globals;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class LoadReturnProfitTask extends AsyncLoader {
	final ReturnProfitPage page;
	
	LoadReturnProfitTask(ReturnProfitPage p) {
		page = p;
	}

	private Selection result;
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().getReturnProfit(page.profitInfo);
	}

	@Override
	protected void updateUi() {
		page.loadUrl(page.profitInfo.url + "?code=" + page.profitInfo.code + "&userId=" + Globals.user.id
				+ "&integral=" + page.profitInfo.integral);
	}
	
	@Override
	protected boolean shouldShowDialog() {
		return false;
	}
	
}
