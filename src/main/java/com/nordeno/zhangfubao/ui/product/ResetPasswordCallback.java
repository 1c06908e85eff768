/*
 * Confirm handler for the relogin that ResetAndReloginTask starts; it goes back through the task
 * page's app.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ResetPasswordCallback implements VoidCallback {
	final ResetAndReloginTask task;
	
	ResetPasswordCallback(ResetAndReloginTask t) {
		task = t;
	}

	@Override
	public void onConfirm() {
		task.page.app.goBack();
	}
}
