/*
 * Asks the server to send a password-reset SMS to the phone given at construction, and toasts that
 * the message was sent when disabledValue is zero. Any other value shows nothing here.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.task.AsyncLoader;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;

class SendResetCodeTask extends AsyncLoader {
	final ResetPasswordPage page;
	private String phone;
	private Selection result;
	
	public SendResetCodeTask(ResetPasswordPage p, String phone) {
		page = p;
		this.phone = phone;
	}
	
	@Override
	protected void prepare() {
		result = WealthApi.getInstance().findPwdSms(phone);
	}

	@Override
	protected void updateUi() {
		if (result.disabledValue == 0) {
			Toast.makeText(page.app.getContext(), "短信已发送,请检查短信息", Toast.LENGTH_SHORT).show();
		}
	}
	
}
