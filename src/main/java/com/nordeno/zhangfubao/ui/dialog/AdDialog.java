/*
 * Builds a centered, fade-animated promo dialog whose image and button label come from
 * AppData.popActivity. The close button only dismisses. The action button dismisses and then runs
 * the VoidCallback passed to show(). Views are built in the constructor, so the static show() sets
 * the callback after construction but before the dialog appears.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.callback.VoidCallback;
import com.nordeno.zhangfubao.ui.widget.JKImageView;
import com.nordeno.zhangfubao.util.DensityUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

/**
 * 广告弹窗
 */
public class AdDialog extends Dialog implements OnClickListener {

    private VoidCallback callback;

    private Context context;
    private WindowManager.LayoutParams params;

    private ViewGroup container;
    private JKImageView adImage;
    private Button actionButton;

    private int width;
    private int height;

    public AdDialog(Context context) {
        super(context, R.style.promptDlg);
        this.context = context;
        getWindow().setWindowAnimations(R.style.popup_fade);
        params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        initViews();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        View layout = AppEnvironment.getProxyContext().inflate(R.layout.dlg_popularactivity);
        container = (ViewGroup) layout.findViewById(R.id.vg_container);
        adImage = (JKImageView) layout.findViewById(R.id.iv_ads);
        actionButton = (Button) layout.findViewById(R.id.btn_action);

        // The ad area fills the width and is 0.75 times (screen width minus 60 dp) tall; e.g. 1080
        // px with 60 dp as 180 px gives a width value of 900 and a height of 675 px.
        width = AppEnvironment.screenWidth - DensityUtils.dpToPx(60);
        height = (int) (width * 0.75);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height));

        // With no popActivity loaded, the image and button keep whatever the layout defines.
        if (AppData.popActivity != null) {
            adImage.setImageHttp(AppData.popActivity.imageUrl);
            ViewUtils.setText(actionButton, AppData.popActivity.btnText);
        }
        layout.findViewById(R.id.btn_close).setOnClickListener(new AdCloseClickListener(this));
        actionButton.setOnClickListener(this);

        setContentView(layout);
    }

    public static void show(Context context, VoidCallback callback) {
        AdDialog dialog = new AdDialog(context);
        dialog.callback = callback;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the action button routes here. The dialog closes first, and a null callback just
        // skips the confirm step.
        if (actionButton == v) {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

}
