/*
 * Sends the new password for the page's phone. On a zero disabledValue it re-enables input, leaves
 * the reset page and logs in again with the same phone and password. ResetPasswordCallback goes
 * back once more on confirm.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.task.ReloginTask;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class ResetAndReloginTask extends AsyncLoader {
	final ResetPasswordPage page;
	
	ResetAndReloginTask(ResetPasswordPage p) {
		page = p;
	}

	private Selection result;
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().resetPwd(page.password, page.phone);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			page.app.setInputEnabled(true);
			page.app.goBack();
			new ReloginTask(page.phone, page.password, new ResetPasswordCallback(this)).execute();
		}
	}
	
}
