/*
 * Delivers delayed dismiss requests. A message with what 1 must carry a BaseTimedDialog in obj,
 * and that dialog is dismissed; other codes are ignored.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((BaseTimedDialog) msg.obj).dismiss();
                break;

            default:
                break;
        }
    }
}
