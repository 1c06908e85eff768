/*
 * Confirm callback that sends the host back from the account page to the previous screen.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * 登录回退
 */
class BackLoginCallback implements VoidCallback {
	final AccountPage detail;

	BackLoginCallback(AccountPage detail) {
		this.detail = detail;
	}
	
	@Override
	public void onConfirm() {
		detail.host.goBack();
	}
}
