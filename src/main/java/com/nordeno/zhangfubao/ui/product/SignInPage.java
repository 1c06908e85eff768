/*
 * A sign-in overlay with phone and password fields, plus links to registration and password reset.
 * setCallback stores the callback and opens the page. Tapping sign-in validates the input and, if
 * it passes, runs ReloginTask with the phone, the password and the stored callback. Every click
 * first hides the keyboard, then goes back or opens the screen for the tapped control.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.task.ReloginTask;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.PhoneUtils;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

public class SignInPage extends OverlayPage implements OnClickListener {

	private String phone;
	private String password;
	private ViewGroup container;
	private Button signInButton;
	private View backButton;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private VoidCallback callback;
	private TextView registerButton;
	private TextView forgotPasswordButton;

	/**
	 * Trims both fields into phone and password, and stops at the first failure with a toast. The
	 * order of checks is: an empty field, then a phone number PhoneUtils.isMobile rejects, then a
	 * password shorter than 6 characters. For example, "12345" fails and "123456" passes. onClick
	 * passes the stored fields to ReloginTask only after a true result.
	 */
	private boolean validateInput() {
		boolean result = true;
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
			result = false;
			host.showToast("请填写手机号码和密码");
		} else if (!PhoneUtils.isMobile(phone)) {
			result = false;
			host.showToast("您输入的手机号码不正确");
		} else if (password.length() < 6) {
			result = false;
			host.showToast("请输入至少6位密码");
		}
		return result;
	}

	/**
	 * Must be called before the sign-in tap, because ReloginTask receives the callback stored
	 * here.
	 */
	public void setCallback(VoidCallback callback) {
		this.callback = callback;
		open();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void buildViews() {
		container = (ViewGroup) host.inflate(R.layout.lo_sign_in);
		host.addContentFullScreen(container);
		registerButton = (TextView) container.findViewById(R.id.btn_register);
		ViewUtils.setText(registerButton, "<u>注册新用户</u>");
		registerButton.setOnClickListener(this);
		phoneEdit = (EditText) container.findViewById(R.id.et_phone);
		passwordEdit = (EditText) container.findViewById(R.id.et_password);
		signInButton = (Button) container.findViewById(R.id.btn_sign_in);
		signInButton.setOnClickListener(this);
		forgotPasswordButton = (TextView) container.findViewById(R.id.tv_forgot_password);
		ViewUtils.setText(forgotPasswordButton, "<u>忘记密码</u>");
		forgotPasswordButton.setOnClickListener(this);
		backButton = container.findViewById(R.id.goback);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void releaseViews() {
		host.removeContentFullScreen(container);
	}

	@Override
	protected View getRootView() {
		return container;
	}

	@Override
	protected void onEnterFinished() {

	}

	@Override
	public void onClick(View v) {
		DensityUtils.hideKeyboard(container);
		if (v == backButton) {
			host.goBack();
		} else if (v == registerButton) {
			host.showRegister();
		} else if (v == signInButton) {
			boolean result = validateInput();
			if (result) {
				// The task gets the trimmed values that validateInput has just stored.
				ReloginTask request = new ReloginTask(phone, password, callback);
				request.execute();
			}
		} else if (v == forgotPasswordButton) {
			host.showForgotPassword();
		}
	}
}
