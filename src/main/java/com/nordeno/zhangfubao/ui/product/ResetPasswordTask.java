/*
 * Sends the reset request with the code, password and phone that ForgetPasswordPage's checks
 * stored, and on a disabledValue of 0 tells the user to log in with the new password and leaves
 * the page; any other value changes nothing here.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class ResetPasswordTask
    extends AsyncLoader
{
    final ForgetPasswordPage page;

    private Selection result;

    ResetPasswordTask(ForgetPasswordPage page) {
        super();
        this.page = page;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().editPwdByPhone(page.verifyCode, page.password, page.phone);
    }

    @Override
    protected void updateUi() {
        if(result.disabledValue == 0){
            Toast.makeText(page.proxy.getContext(), "请用新密码登录", Toast.LENGTH_SHORT).show();
            page.proxy.goBack();
        }
    }

}
