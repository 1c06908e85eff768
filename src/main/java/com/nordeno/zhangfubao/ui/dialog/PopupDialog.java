/*
 * Shows an inflated layout in a TouchDialog that closes on any unhandled touch release, sizing the
 * layout's vg_container from the screen width.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.DensityUtils;

public class PopupDialog extends BaseDialog {

    private WindowManager.LayoutParams params;
    private View contentView;

    public PopupDialog(int layoutId) {
        super();
        // Replaces the plain Dialog made by BaseDialog's constructor, so later show and dismiss
        // calls act on the TouchDialog.
        dialog = new TouchDialog(host.getContext(), new PopupCloseCallback(this));
        dialog.getWindow().setWindowAnimations(R.style.popup_fade);
        params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        contentView = AppEnvironment.getProxyContext().inflate(layoutId);
        RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.vg_container);
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) container
                .getLayoutParams();
        // The container is (screen width minus 60 dp) wide and 1.4 times that tall; e.g. 1080 px
        // with 60 dp as 180 px gives 900 by 1260 px.
        int width = AppEnvironment.screenWidth - DensityUtils.dpToPx(60);
        containerLp.width = width;
        containerLp.height = (int) (width * 1.4);

        container.setLayoutParams(containerLp);
    }

    @Override
    protected void onDismissed() {

    }

    public void show() {
        show(contentView);
    }

}
