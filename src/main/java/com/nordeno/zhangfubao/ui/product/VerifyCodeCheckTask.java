/*
 * Checks the SMS code against the page's phone through verifyAuthcode. When disabledValue is zero
 * it starts ResetAndReloginTask to set the new password; any other value ends the reset here.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class VerifyCodeCheckTask extends AsyncLoader {
	final ResetPasswordPage page;
	private String verifyCode;
	private Selection result;
	
	public VerifyCodeCheckTask(ResetPasswordPage p, String verifyCode) {
		page = p;
		this.verifyCode = verifyCode;
	}

	@Override
	protected void prepare() {
		result = WealthApi.getInstance().verifyAuthcode(page.phone, verifyCode);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			new ResetAndReloginTask(page).execute();
		}
	}
}
