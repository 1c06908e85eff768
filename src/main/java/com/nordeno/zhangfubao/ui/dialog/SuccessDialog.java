/*
 * Shows a two-line success message in a timed dialog that closes itself after one second and then
 * runs the optional DismissCallback.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeno.zhangfubao.R;

public class SuccessDialog extends BaseTimedDialog {

    private TextView mainText;
    private TextView subText;
    private LayoutInflater inflater;

    public SuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dlg_alert_msg,
                new LinearLayout(context), false);
        mainText = (TextView) layout.findViewById(R.id.tv_mainsuccess);
        subText = (TextView) layout.findViewById(R.id.tv_subsuccess);
        setContentView(layout);
    }

    @Override
    public long getDuration() {

        // scheduleDismiss() uses this value directly; it matches the one-second fallback that
        // BaseTimedDialog applies to 0.
        return 1000;
    }

    public static SuccessDialog show(Context context, String main,
                                     String sub, DismissCallback callback){
        SuccessDialog msg_dlg = new SuccessDialog(context);
        msg_dlg.callback = callback;
        // Texts are set after show() and before scheduleDismiss(), so the one-second timer starts
        // only once the content is filled.
        msg_dlg.show();
        msg_dlg.mainText.setText(main);
        msg_dlg.subText.setText(sub);
        msg_dlg.scheduleDismiss();
        return msg_dlg;
    }
}
