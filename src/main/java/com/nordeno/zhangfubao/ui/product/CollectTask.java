/*
 * Adds the shown article to the user's favorites with a progress dialog. prepare() calls the
 * favorite API with the article id, and updateUi() shows a toast when the result reports success.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * 收藏异步
 */
class CollectTask extends AsyncLoader {
	private Selection collectResult;  //收藏返回结果
	final InfoDetail detail;
	
	CollectTask(InfoDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean shouldShowDialog() {
		return true;
	}
	
	@Override
	protected void prepare() {
		collectResult = WealthApi.getInstance().addFavoriteInfo(detail.info.id);
	}

	@Override
	protected void updateUi() {
		// Any nonzero disabledValue shows nothing.
		if (collectResult.disabledValue == 0) {     //0 表示收藏成功
			detail.host.showToast("收藏成功");
		} 
	}
}
