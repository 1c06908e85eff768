/*
 * Full-screen form for resetting a password by phone and SMS code. The code button validates the
 * phone and starts SendResetCodeTask. The confirm button validates phone, code and both password
 * fields, then starts VerifyCodeCheckTask, which on success runs ResetAndReloginTask. The
 * validators write the trimmed inputs into phone, verifyCode, password and rePassword, and those
 * tasks read them back from the page, so the fields hold whatever the last click validated. Input
 * is disabled when the page is built and turned back on by ResetAndReloginTask after a successful
 * reset.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.PhoneUtils;
import com.nordeno.zhangfubao.util.StringUtils;

public class ResetPasswordPage extends OverlayPage implements View.OnClickListener {
	
	private ViewGroup rootView;
	private EditText phoneInput;
	private EditText verifyCodeInput;
	private EditText passwordInput;
	private EditText rePasswordInput;
	private Button confirmButton;
	private Button getCodeButton;
	
	/**
	 * phone and password are package-visible because the verify and reset tasks read them from the
	 * page after validation.
	 */
	String phone;
	private String verifyCode;
	String password;
	private String rePassword;
	
	@Override
	protected void initViews() {
		
	}
	
	public void reload() {
		open();
	}

	@Override
	protected void buildViews() {
		rootView = (ViewGroup)app.inflate(R.layout.lo_reset_password);
		app.addContentFullScreen(rootView);
		// Stays disabled while the page is open; ResetAndReloginTask enables it again on success.
		app.setInputEnabled(false);
	}

	@Override
	protected void releaseViews() {
		app.removeContentFullScreen(rootView);
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	@Override
	protected void onEnterFinished() {
		// Views are looked up only after the enter step, so the button listeners exist from this
		// point on.
		phoneInput = (EditText)rootView.findViewById(R.id.et_phone);
		verifyCodeInput = (EditText)rootView.findViewById(R.id.et_verifycode);
		passwordInput = (EditText)rootView.findViewById(R.id.et_password);
		rePasswordInput = (EditText)rootView.findViewById(R.id.et_re_password);
		confirmButton = (Button)rootView.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		getCodeButton = (Button)rootView.findViewById(R.id.btn_get_vericode);
		getCodeButton.setOnClickListener(this);
		if (app.isLoggedIn()) {
			app.setInputEnabled(false);
		}
	}

	private boolean validatePhone() {
		// Stores the trimmed number in phone as a side effect, even when validation then fails.
		phone = phoneInput.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			app.showToast("请填写手机号码");
			return false;
		}
		
		if (!PhoneUtils.isMobile(phone)) {
			app.showToast("请输入有效的手机号码");
			return false;
		}
		
		return true;
	}
	
	private boolean validateVerifyCode() {
		// The code is read before the phone check, and a failed phone check returns before the
		// empty-code check, so the phone message wins when both inputs are bad.
		verifyCode = verifyCodeInput.getText().toString().trim();
		if (!validatePhone()) return false;
		
		if (StringUtils.isEmpty(verifyCode)) {
			app.showToast("请填入短信中的验证码");
			return false;
		}
		
		return true;
	}
	
	private boolean validatePassword() {
		password = passwordInput.getText().toString().trim();
		rePassword = rePasswordInput.getText().toString().trim();
		if (StringUtils.isEmpty(password)) {
			app.showToast("请输入密码");
			return false;
		}
		
		// Length is counted after trimming: six characters pass, five fail.
		if (password.length() < 6) {
			app.showToast("请输入大于6位数的密码");
			return false;
		}
		
		if (StringUtils.isEmpty(rePassword)) {
			app.showToast("请确认新密码");
			return false;
		}
		
		// Compared case-sensitively, after both values were trimmed.
		if (!password.equals(rePassword)) {
			app.showToast("两次输入的密码不一致,请重新输入");
			return false;
		}
		
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// With short-circuit evaluation, the password fields are read and checked only once
			// phone and code pass.
			if (validateVerifyCode() && validatePassword()) {
				new VerifyCodeCheckTask(this, verifyCode).execute();
			}
		} else if (v == getCodeButton) {
			if (validatePhone()) {
				new SendResetCodeTask(this, phone).execute();
			}
		}
	}

	@Override
	public boolean hasEnterAnimation() {
		return false;
	}
	
	@Override
	public boolean hasExitAnimation() {
		return false;
	}

	
}
