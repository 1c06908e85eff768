package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * After the login dialog is confirmed, the activity goes back one step.
 */
class LoginCallback2 implements VoidCallback {
	final ProductListPage3 page;
	
	LoginCallback2(ProductListPage3 page) {
		this.page = page;
	}
	@Override
	public void onConfirm() {
		page.activity.goBack();
	}
}
