/*
 * Keeps a BaseDialog's showing flag in step with the system dialog: any dismissal clears the flag
 * and then calls the owner's onDismissed hook.
 */
package com.nordeno.zhangfubao.ui.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final BaseDialog owner;

    DialogDismissListener(BaseDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.showing = false;
        owner.onDismissed();
    }
}
