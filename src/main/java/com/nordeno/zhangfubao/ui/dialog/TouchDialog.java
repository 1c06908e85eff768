package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.callback.VoidCallback;

/**
 * Dialog that calls its VoidCallback on every finger-up that no view in the window consumed, then
 * lets the base Dialog handle the event as usual. The callback must not be null.
 */
public class TouchDialog extends Dialog {

    protected VoidCallback callback;

    public TouchDialog(Context context, VoidCallback callback) {
        super(context, R.style.dialog);
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            callback.onConfirm();
        }
        return super.onTouchEvent(event);
    }

}
