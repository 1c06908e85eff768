/*
 * Given to requireLogin by the detail page's subscribe button; onConfirm calls the page's
 * app.goBack().
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * 回调时关闭当前页面。
 */
class CloseOnLoginListener implements VoidCallback {
	final BuybackDetailPage page;

	CloseOnLoginListener(BuybackDetailPage page) {
		this.page = page;
	}

	@Override
	public void onConfirm() {
		page.app.goBack();
	}
}
