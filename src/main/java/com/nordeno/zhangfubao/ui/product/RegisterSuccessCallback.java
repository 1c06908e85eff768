/*
 * Runs after registration and login succeed; its confirm calls goBack twice on the sign-up page's
 * activity, leaving two screens.
 */
package com.nordeno.zhangfubao.ui.product;

import com.nordeno.zhangfubao.callback.VoidCallback;

class RegisterSuccessCallback implements VoidCallback {

    final RegisterTask task;

    RegisterSuccessCallback(RegisterTask registerTask) {
        task = registerTask;
    }

    @Override
    public void onConfirm() {
        task.page.activity.goBack();
        task.page.activity.goBack();
    }

}
