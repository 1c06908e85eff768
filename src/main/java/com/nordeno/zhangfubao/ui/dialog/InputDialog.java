/*
 * Asks the user for an email address in a centered two-button dialog. Cancel closes it without a
 * callback. Confirm trims the input; if DensityUtils.isEmail accepts it, the address goes to the
 * ValueCallback and the dialog closes, otherwise a toast appears and the dialog stays open.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.ValueCallback;
import com.nordeno.zhangfubao.util.DensityUtils;

public class InputDialog extends Dialog implements OnClickListener {

	private Button noButton;
	private Button yesButton;
	private WindowManager.LayoutParams params;
	private Context context;
	private ValueCallback callback;
	private EditText emailInput;
	private String email;
	

	public InputDialog(Context context) {
	    super(context, R.style.promptDlg);
		// Stored before initViews(), which inflates the layout with this context.
		this.context = context;
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.alpha = 1.0f;
		getWindow().setAttributes(params);

		initViews();
	}

    private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dlg_mail, new LinearLayout(context), false);
		emailInput = (EditText) view.findViewById(R.id.et_mailname);
		noButton = (Button) view.findViewById(R.id.btn_no);
		yesButton = (Button) view.findViewById(R.id.btn_yes);
		noButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		setContentView(view);
	}

	public static void show(Context context, ValueCallback callback) {
		InputDialog dialog = new InputDialog(context);
		dialog.callback = callback;
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_no:
			dismiss();
			break;

		case R.id.btn_yes:
			// The trimmed text is kept in the email field, so that field holds the last submitted
			// value even when validation fails.
			email = emailInput.getText().toString().trim();
			if (DensityUtils.isEmail(email)) {
				// callback must be set, as the static show() does. It is invoked before dismiss(),
				// so it runs while the dialog is still up.
				callback.accept(email);
				dismiss();
			} else {
				AppEnvironment.getProxyContext().showToast("您输入的邮箱不合法，请重新输入");
			}
			break;

		default:
			break;
		}
	}

}
