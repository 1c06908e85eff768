package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class ResetPasswordCallback implements VoidCallback {
	final ResetPasswordTask2 task;
	
	ResetPasswordCallback(ResetPasswordTask2 t) {
		task = t;
	}

	@Override
	public void onConfirm() {
		task.page.app.goBack();
	}
}
