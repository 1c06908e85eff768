/*
 * Calls findPwdSms for the phone fixed at construction and shows a toast saying the SMS was sent
 * only when the result's disabledValue is 0; other values pass silently.
 */
package com.nordeno.zhangfubao.ui.product;

import android.widget.Toast;

import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.task.AsyncLoader;

class SendVerifyCodeTask
    extends AsyncLoader
{
    final ForgetPasswordPage page;

    private Selection result;

    private String phone;

    public SendVerifyCodeTask(ForgetPasswordPage page, String phone) {
        super();
        this.page = page;
        this.phone = phone;
    }

    @Override
    protected void prepare() {
        result = WealthApi.getInstance().findPwdSms(phone);
    }

    @Override
    protected void updateUi() {
        if(result.disabledValue == 0){
            Toast.makeText(page.proxy.getContext(), "短信已发送,请检查短信息", Toast.LENGTH_SHORT).show();
        }
    }

}
