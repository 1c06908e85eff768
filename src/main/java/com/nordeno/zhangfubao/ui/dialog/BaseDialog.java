/*
 * Wraps an Android Dialog in a page object that keeps a showing flag and stamps
 * AppEnvironment.lastTimestamp on each show and dismiss. Any dismissal clears the flag and calls
 * onDismissed through DialogDismissListener.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.ui.BasePage;

public abstract class BaseDialog extends BasePage {

    protected Dialog dialog;

    protected Button confirmButton;

    protected boolean showing = false;

    protected BaseDialog() {
        dialog = new Dialog(host.getContext(), R.style.dialog);
    }

    protected void show(View view) {
        AppEnvironment.lastTimestamp = System.currentTimeMillis();

        // A second show() while visible only refreshes the timestamp. Content is set after show(),
        // and confirmButton must be assigned before this call to get its listener.
        if (!dialog.isShowing()) {
            dialog.show();
            showing = true;
            Window window = dialog.getWindow();
            window.setContentView(view);

            if (confirmButton != null) {
                confirmButton.setOnClickListener(new ConfirmClickListener(this));
            }
            dialog.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    @Override
    protected void initViews() {

    }

    protected void onDismissed() {

    }

    public void dismiss() {
        AppEnvironment.lastTimestamp = System.currentTimeMillis();
        dialog.cancel();
        showing = false;
    }

}
