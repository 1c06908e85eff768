package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.nordeno.zhangfubao.R;

/**
 * 调用scheduleDismiss后，Dialog在getDuration()毫秒后自动消失（为0时默认一秒）
 */
public abstract class BaseTimedDialog extends Dialog {
    /**
     * One static handler serves all timed dialogs. A queued message keeps its dialog alive until
     * it fires or the dialog is dismissed.
     */
    private static Handler handler = new DismissHandler();
    private WindowManager.LayoutParams params;
    public DismissCallback callback;

    public BaseTimedDialog(Context context) {
        super(context, R.style.promptDlg);
        //不可以点击其他地方消失
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Calls the subclass hook before subclass fields are initialised. Fields assigned inside
        // initView survive only if they have no initialiser.
        initView(context);
        //窗口的属性
        params = getWindow().getAttributes();
        //dimAmount在0.0f和1.0f之间，0.0f完全不暗，1.0f全暗，默认为0.5f
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.0f;
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    public abstract void initView(Context context);

    public long getDuration() {
        return 0;
    }

    public void scheduleDismiss() {
        Message msg = new Message();
        msg.obj = this;
        msg.what = 1;
        // Zero means the default of one second, and any other value is used as is. A dialog closed
        // earlier (e.g. by the back key) drops its pending message in dismiss().
        handler.sendMessageDelayed(msg, getDuration() == 0 ? 1000 : getDuration());
    }

    @Override
    public void dismiss() {
        // Runs on every dismiss call, including repeats, so the callback may fire more than once.
        handler.removeMessages(1, this);
        if (callback != null) {
            callback.onDismiss();
        }
        super.dismiss();
    }

}
