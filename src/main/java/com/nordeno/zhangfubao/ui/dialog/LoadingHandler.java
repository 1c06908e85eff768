/*
 * Keeps one shared loading dialog across callers. showLoading() reuses a visible one instead of
 * stacking another. dismissLoading() closes it and clears the slot, so the next show builds a
 * fresh dialog.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.content.Context;
import android.os.Handler;

public class LoadingHandler extends Handler {

    private static LoadingDialog loadingDialog = null;

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public static void showLoading(Context context) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.show(context);
        }
    }

    public static void showPrompt(Context context, String msg,
                                  DismissCallback callback) {
        ErrorPromptDialog.show(context, msg, callback);
    }
}
