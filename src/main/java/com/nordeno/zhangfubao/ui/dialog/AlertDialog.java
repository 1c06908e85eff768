/*
 * Shows a centered single-button message dialog with a title and content text. A tap on OK
 * optionally dismisses the dialog, then forwards the click to the listener given by
 * setClickListener. Every dismiss() call fires the DismissCallback after the base dismiss. The
 * back key can close the dialog, but a touch outside cannot.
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

public class AlertDialog extends Dialog implements OnClickListener {

    private TextView contentView;

    private TextView titleView;

    private View.OnClickListener clickListener;

    private WindowManager.LayoutParams params;

    private Button okButton;

    private DismissCallback dismissCallback;

    /**
     * Defaults to true, so a dialog with no setClickListener call closes on OK.
     */
    private boolean autoDismiss = true;

    public AlertDialog(Context context) {
        super(context, R.style.promptDlg);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dlg_success_alert, new LinearLayout(context), false);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        setContentView(view);

        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // 一些窗口样式
        params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    public void setClickListener(View.OnClickListener clickListener,
                                 boolean autoDismiss) {
        this.clickListener = clickListener;
        this.autoDismiss = autoDismiss;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setButtonText(String title) {
        okButton.setText(title);
    }

    /**
     * This String overload fills the layout's title view and is chosen over Dialog's
     * setTitle(CharSequence) for String arguments, so it does not set the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the DismissCallback runs before clickListener. With autoDismiss
        // false, the dialog stays open and only the listener runs.
        if (autoDismiss) {
            dismiss();
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

}
