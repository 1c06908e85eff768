/*
 * Checks the SMS code against the phone stored on the sign-up page in prepare. In updateUi it
 * starts RegisterTask only when the answer's disabledValue is 0; any other value does nothing in
 * updateUi.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.model.Selection;

class PhoneCheckTask extends AsyncLoader {

	final SignUpPage page;
	private Selection response;

	/**
	 * The SMS code to check; the phone comes from page.phone.
	 */
	private String verifyCode;

	public PhoneCheckTask(SignUpPage signUpPage, String verifyCode) {
		page = signUpPage;
		this.verifyCode = verifyCode;
	}

	@Override
	protected void prepare() {
		response = WealthApi.getInstance().verifyAuthcode(page.phone, verifyCode);
	}

	@Override
	protected void updateUi() {
		if (response.disabledValue == 0) {
			// 验证码验证成功,继续注册
			new RegisterTask(page).execute();
		}
	}
}
