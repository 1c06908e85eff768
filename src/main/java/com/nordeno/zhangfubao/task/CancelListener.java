/*
 * Dismiss handler for the alert from UpdateChecker.showUpgradeDialog; dismissing that alert
 * finishes the host Activity.
 */
package com.nordeno.zhangfubao.task;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.ui.dialog.DismissCallback;

class CancelListener implements DismissCallback {
    final UpdateChecker checker;

    CancelListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onDismiss() {
        AppEnvironment.getProxyContext().getActivity().finish();
    }
}
