/*
 * Presents a centered two-button yes/no dialog with a title and message, built from the dlg_alert
 * layout in the constructor. Each button closes the dialog first and then calls its own optional
 * listener. The static show() fills the text and listeners in one call, and setTexts also relabels
 * both buttons.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

public class ConfirmDialog extends Dialog implements OnClickListener {

	private TextView titleView;
	private TextView contentView;
	private Button noButton;
	private Button yesButton;
	private View.OnClickListener yesListener;
	private View.OnClickListener noListener;
	private WindowManager.LayoutParams params;
	private Context context;

	public ConfirmDialog(Context context) {
	    super(context, R.style.promptDlg);
		// The context must be stored before initViews(), which inflates the layout with it.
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
		// Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
		// layout attributes without attaching the view anywhere.
		View view = inflater.inflate(R.layout.dlg_alert, new LinearLayout(context), false);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		contentView = (TextView) view.findViewById(R.id.tv_content);
		noButton = (Button) view.findViewById(R.id.btn_no);
		yesButton = (Button) view.findViewById(R.id.btn_yes);
		noButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		setContentView(view);
	}

	public static void show(Context context, String title, String content,
			final View.OnClickListener no, final View.OnClickListener yes) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.titleView.setText(title);
		dialog.contentView.setText(content);
		dialog.noListener = no;
		dialog.yesListener = yes;
		dialog.show();
	}

	public void setNoListener(View.OnClickListener callBack) {
		noListener = callBack;
	}

	public void setTexts(String title, String content, String no, String yes) {
		titleView.setText(title);
		contentView.setText(content);
		noButton.setText(no);
		yesButton.setText(yes);
	}

	public void setYesListener(View.OnClickListener callBack) {
		yesListener = callBack;
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click from any other view does nothing.
		switch (v.getId()) {
		case R.id.btn_no:
			dismiss();
			if (noListener != null) {
				noListener.onClick(v);
			}
			break;

		case R.id.btn_yes:
			dismiss();
			if (yesListener != null) {
				yesListener.onClick(v);
			}
			break;

		default:
			break;
		}
	}

}
