/*
 * Shows a centered, undimmed spinner dialog whose animation starts as soon as it is built and
 * stops when it is dismissed. The back key can close it, but a touch outside cannot.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.widget.LoadingImageView;

public class LoadingDialog extends Dialog {

    private android.view.WindowManager.LayoutParams params;
    private LoadingImageView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.promptDlg);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dlg_loading_with_bg,
                new LinearLayout(context), false);
        loadingView = (LoadingImageView) layout.findViewById(R.id.loadingIv);
        loadingView.startLoading();
        setContentView(layout);
        params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the spinner fully bright.
        params.dimAmount = 0.0f;
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog dlg = new LoadingDialog(context);
        dlg.show();
        return dlg;
    }

    @Override
    public void dismiss() {
        // Stopping the animation here pairs with the startLoading() in the constructor, so each
        // dismissal ends it.
        loadingView.stopLoading();
        super.dismiss();
    }
}
