/*
 * Shows a brief error message in a timed dialog that closes itself after two seconds and then
 * reports through the optional DismissCallback.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

public class ErrorPromptDialog extends BaseTimedDialog {
	private TextView titleView;
	private TextView messageView;
	private LayoutInflater inflater;
	/**
	 * Returned by getDuration(), so scheduleDismiss() waits 2000 ms; a 0 here would fall back to
	 * BaseTimedDialog's one-second default.
	 */
	private long duration = 2000;

	public ErrorPromptDialog(Context context) {
		super(context);
	}

	@Override
	public void initView(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dlg_prompt_error,
				new LinearLayout(context), false);
		titleView = (TextView) layout.findViewById(R.id.tv_title);
		messageView = (TextView) layout.findViewById(R.id.tv_msg);
		setContentView(layout);
	}

	@Override
	public long getDuration() {
		return duration;
	}

	public static ErrorPromptDialog show(Context context, String message,
			DismissCallback callback) {
		// The context must be an Activity, or this cast throws. When that Activity is finishing,
		// nothing is shown and null is returned.
		Activity activity = (Activity) context;
		ErrorPromptDialog message_dlg = null;
		if (activity == null || !activity.isFinishing()) {
			message_dlg = new ErrorPromptDialog(context);
			message_dlg.messageView.setText(message);
			message_dlg.callback = callback;
			message_dlg.show();
			message_dlg.scheduleDismiss();
		}
		return message_dlg;
	}
}
