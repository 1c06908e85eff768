/*
 * Login callback from checkLogin: when the login prompt is confirmed, it calls the activity's
 * goBack.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class XintuobaoLoginCallback implements VoidCallback {
	final XintuobaoListPage page;
	
	XintuobaoLoginCallback(XintuobaoListPage page) {
		this.page = page;
	}
	@Override
	public void onConfirm() {
		page.activity.goBack();
	}
}
