/*
 * Closes the owning BaseDialog through its dismiss(), which also clears its showing flag.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final BaseDialog owner;

    ConfirmClickListener(BaseDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
