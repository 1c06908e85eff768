/*
 * Dismisses the owning AdDialog when its close button is tapped, without running the dialog's
 * confirm callback.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class AdCloseClickListener implements OnClickListener {

    final AdDialog owner;

    AdCloseClickListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
