/*
 * Fetches view data for the shown article without a dialog. It then loads the article's URL into
 * the WebView and, when the call succeeds, refreshes the like icon and counts.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

/**
 * 信息页面数据载入
 */
class LoadInfoTask extends AsyncLoader {  // 异步线程
	final InfoDetail detail;
	Selection result;
	
	LoadInfoTask(InfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public boolean shouldShowDialog() {
		return false;
	}
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().getInformationView(detail.info);   //浏览的数量
	}

	@Override
	protected void updateUi() {
		// The page loads even when the call fails; only the counts depend on success.
		detail.loadUrl(detail.info.url);
		if (result.disabledValue == 0) {
			detail.refreshLikeState();   // 点赞的总数
		}
	}
}
